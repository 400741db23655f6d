// Stand-in for androidx NotificationCompat.Builder: collects the parts and builds through the
// framework's Notification.Builder.
package y;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.widget.RemoteViews;

import java.util.ArrayList;

import a1.MediaNotificationStyle;

public final class NotificationBuilder {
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
    private MediaNotificationStyle style;
    private Uri sound;
    private final ArrayList<NotificationAction> actions = new ArrayList<>();

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public static CharSequence limitText(CharSequence text) {
        return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
    }

    public void setFlag(int flag, boolean on) {
        baseNotification.flags = on ? baseNotification.flags | flag : baseNotification.flags & ~flag;
    }

    public void setLargeIcon(Bitmap icon) {
        largeIcon = icon;
    }

    public void setStyle(MediaNotificationStyle style) {
        this.style = style;
    }

    public void addAction(NotificationAction action) {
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
        for (NotificationAction action : actions) {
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
