// Stand-in for Firebase's notification params: reads the "gcm.n." keys of a message bundle.
package com.google.firebase.messaging;

import android.os.Bundle;

public class NotificationParams {
    public final Bundle bundle;

    public NotificationParams(Bundle bundle) {
        this.bundle = bundle;
    }

    /** Whether the message carries a notification part. */
    public static boolean isNotification(Bundle bundle) {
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
