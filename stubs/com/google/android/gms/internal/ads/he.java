// Stand-in for the ads SDK's flag list: p7 asks the overlay to hide its title.
package com.google.android.gms.internal.ads;

public final class he {
    public static final de p7 = new de();
}
