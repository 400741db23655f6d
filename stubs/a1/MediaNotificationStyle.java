// Stand-in for androidx.media NotificationCompat.MediaStyle: the session token and the actions
// shown in the compact view.
package a1;

import android.media.session.MediaSession;

public final class MediaNotificationStyle {
    public MediaSession.Token sessionToken;
    public int[] compactActions;
}
