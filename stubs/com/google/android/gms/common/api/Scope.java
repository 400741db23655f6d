// Stand-in for Play services' Scope: an OAuth scope named by q.
package com.google.android.gms.common.api;

public final class Scope {
    public final String q;

    public Scope(String q) {
        this.q = q;
    }
}
