// Stand-in for Firebase's RemoteMessage: the delivered bundle, its data fields and its notification part.
package com.google.firebase.messaging;

import android.os.Bundle;

import androidx.collection.ArrayMap;

import java.util.Map;

public class RemoteMessage {
    public final Bundle bundle;
    public Notification notification;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    /** The data fields: every key but "from" and the "google." and "gcm." ones, values as sent. */
    public Map getData() {
        ArrayMap data = new ArrayMap();
        for (String key : bundle.keySet()) {
            if (!key.equals("from") && !key.startsWith("google.") && !key.startsWith("gcm.")) {
                data.put(key, bundle.get(key));
            }
        }
        return data;
    }

    // The notification part of a message.
    public static class Notification {
        public final String body;

        public Notification(NotificationParams params) {
            body = params.getString("body");
        }
    }
}
