// Stand-in for androidx NotificationCompat: its Builder collects the parts and builds through the
// framework's Notification.Builder.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.widget.RemoteViews;

import java.util.ArrayList;

public final class NotificationCompat {

    public static final class Builder {
        public final Context context;
        public final String channelId;
        public PendingIntent contentIntent;
        public int visibility;
        public CharSequence contentTitle;
        public CharSequence contentText;
        public RemoteViews customContentView;
        // holds the small icon and the flags
        public final Notification baseNotification = new Notification();
        private Bitmap largeIcon;
        private androidx.media.app.NotificationCompat.MediaStyle style;
        private Uri sound;
        private final ArrayList<Action> actions = new ArrayList<>();

        public Builder(Context context, String channelId) {
            this.context = context;
            this.channelId = channelId;
        }

        public static CharSequence limitCharSequenceLength(CharSequence text) {
            return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
        }

        public void setFlag(int flag, boolean on) {
            baseNotification.flags = on ? baseNotification.flags | flag : baseNotification.flags & ~flag;
        }

        /**
         * Setters return nothing here; the library's return the Builder for chaining.
         */
        public void setLargeIcon(Bitmap icon) {
            largeIcon = icon;
        }

        public void setStyle(androidx.media.app.NotificationCompat.MediaStyle style) {
            this.style = style;
        }

        public void addAction(Action action) {
            actions.add(action);
        }

        public void setSound(Uri sound) {
            this.sound = sound;
        }

        public Notification build() {
            Notification.Builder builder = new Notification.Builder(context, channelId)
                    .setSmallIcon(baseNotification.icon)
                    .setContentIntent(contentIntent)
                    .setVisibility(visibility)
                    .setContentTitle(contentTitle)
                    .setContentText(contentText)
                    .setCustomContentView(customContentView)
                    .setLargeIcon(largeIcon)
                    .setSound(sound);
            for (Action action : actions) {
                builder.addAction(new Notification.Action.Builder(Icon.createWithResource(context, action.icon), action.title, action.actionIntent).build());
            }
            if (style != null) {
                builder.setStyle(new Notification.MediaStyle().setMediaSession(style.sessionToken).setShowActionsInCompactView(style.compactActions));
            }
            Notification notification = builder.build();
            notification.flags |= baseNotification.flags;
            return notification;
        }
    }

    // An icon, a title and the intent it fires.
    public static final class Action {
        public final int icon;
        public final CharSequence title;
        public final PendingIntent actionIntent;

        public Action(int icon, CharSequence title, PendingIntent actionIntent) {
            this.icon = icon;
            this.title = title;
            this.actionIntent = actionIntent;
        }
    }
}
