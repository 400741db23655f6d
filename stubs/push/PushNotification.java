// Stand-in for Firebase's RemoteMessage.Notification: the notification part of a message.
package push;

import android.support.v4.media.session.k_2;

public class PushNotification {
    public final String body;

    public PushNotification(k_2 params) {
        body = params.getString("body");
    }
}
