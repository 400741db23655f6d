// Stand-in for the ads SDK's listener told (s) when an ad overlay opens.
package com.google.android.gms.internal.ads;

public interface d50 {
    void s();
}
