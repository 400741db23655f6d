// Stand-in for Firebase's RemoteMessage: the delivered bundle, its data fields and its notification part.
package push;

import android.os.Bundle;

import java.util.Map;

import collection.CompactMap;

public class PushMessage {
    public final Bundle bundle;
    public PushNotification notification;

    public PushMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    /** The data fields: every key but "from" and the "google." and "gcm." ones, values as sent. */
    public Map getData() {
        CompactMap data = new CompactMap();
        for (String key : bundle.keySet()) {
            if (!key.equals("from") && !key.startsWith("google.") && !key.startsWith("gcm.")) {
                data.put(key, bundle.get(key));
            }
        }
        return data;
    }
}
