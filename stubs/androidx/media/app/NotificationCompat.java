// Stand-in for androidx.media NotificationCompat.MediaStyle: the session token and the actions
// shown in the compact view.
package androidx.media.app;

import android.media.session.MediaSession;

public final class NotificationCompat {

    public static final class MediaStyle {
        public MediaSession.Token sessionToken;
        public int[] compactActions;
    }
}
