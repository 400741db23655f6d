// Stand-in for Firebase's notification params (despite the package): reads the "gcm.n." keys of a message bundle.
package android.support.v4.media.session;

import android.os.Bundle;

public class k_2 {
    public final Bundle bundle;

    public k_2(Bundle bundle) {
        this.bundle = bundle;
    }

    /** Whether the message carries a notification part. */
    public static boolean x(Bundle bundle) {
        for (String key : bundle.keySet()) {
            if (key.startsWith("gcm.n.")) {
                return true;
            }
        }
        return false;
    }

    public String getString(String name) {
        return bundle.getString("gcm.n." + name);
    }
}
