// Stand-in for the ads SDK's client settings: flag values by key, p7 off.
package com.google.android.gms.internal.ads;

import java.util.HashMap;

public final class ClientSettings {
    public static final ClientSettings instance = new ClientSettings();
    public final HashMap<de, Object> flags = new HashMap<>();

    private ClientSettings() {
        flags.put(he.p7, false);
    }
}
