// Stand-in for the ads SDK's flag key, looked up in ClientSettings.flags.
package com.google.android.gms.internal.ads;

public final class de {
}
