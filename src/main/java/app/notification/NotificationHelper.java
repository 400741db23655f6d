/*
 * Builds the media notification for the music service and stores it in the static notification
 * field instead of posting it; the NotificationManager is used only to register the channel. A
 * single static MediaSessionCompat is created on the first call and reused, and its token links
 * the MediaStyle view to that session. The play, pause and stop buttons are PendingIntents that
 * send an action string to StartMusicForegroundService, and a tap on the notification body reopens
 * MyMusicActivity. From API 26 a channel and MediaStyle carry a play-or-pause button plus stop,
 * while older versions put the same two buttons in a RemoteViews layout.
 */
package app.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.SessionOptions;
import android.util.Log;
import android.widget.RemoteViews;

import com.nordeno.nature.soothing.sounds.R;
import com.nordeno.nature.soothing.sounds.relaxationMusic.MyMusicActivity;
import com.nordeno.nature.soothing.sounds.relaxationMusic.StartMusicForegroundService;

import java.util.ArrayList;
import java.util.Iterator;

import androidx.core.app.NotificationCompat;

public final class NotificationHelper {
    /**
     * Holds the most recently built notification, shared by every instance and overwritten on each
     * call; callers read it after calling showMusicNotification.
     */
    public static Notification notification;
    // The one media session that every music notification shows, made on the first.
    public static MediaSessionCompat mediaSession;
    /**
     * Used for the PendingIntents, resources, the package name and the notification system
     * service.
     */
    public final Context context;

    /**
     * isPlaying picks the single toggle that is shown: true adds the play button sending
     * playmusicNotification, false adds pause sending pauseN, and stop is added in both cases. Any
     * Throwable is passed on unchanged through rethrow.
     */
    public final void showMusicNotification(boolean isPlaying) {
        Notification notification;
        try {
            Context context = this.context;
            if (mediaSession == null) {
                // Built on the application context because the session lives in a static field
                // across calls.
                mediaSession = new MediaSessionCompat(context.getApplicationContext(), (SessionOptions) null);
            }
            MediaSessionCompat.MediaSessionImpl mediaSessionImpl = mediaSession.sessionImpl;
            // Activated on every call, so a session that was made inactive elsewhere is turned
            // back on here.
            mediaSessionImpl.setActive(true);
            Iterator it = ((ArrayList) mediaSession.listeners).iterator();
            // Any registered listener ends in a NullPointerException here.
            if (it.hasNext()) {
                SessionOptions.checkListener(it.next());
                throw null;
            }
            // On API 30 and above the session gets metadata from a fresh builder with no keys set,
            // so no title or artwork is attached.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                MediaMetadataCompat.Builder metadataBuilder = new MediaMetadataCompat.Builder();
                MediaMetadataCompat build = new MediaMetadataCompat(metadataBuilder.bundle);
                mediaSessionImpl.setMetadata(build);
            }
            // Request codes 10, 11, 12 and 13 keep the four PendingIntents apart, and
            // FLAG_UPDATE_CURRENT updates an existing match instead of creating a new one.
            Intent intent = new Intent(context.getApplicationContext(), StartMusicForegroundService.class);
            intent.setAction("playmusicNotification");
            // FLAG_IMMUTABLE exists only from API 23, hence this version check here and in the three
            // intents below.
            PendingIntent playPendingIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.getService(context.getApplicationContext(), 10, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT) : PendingIntent.getService(context.getApplicationContext(), 10, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            Intent intent2 = new Intent(context.getApplicationContext(), StartMusicForegroundService.class);
            intent2.setAction("pauseN");
            PendingIntent pausePendingIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.getService(context.getApplicationContext(), 11, intent2, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT) : PendingIntent.getService(context.getApplicationContext(), 11, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
            Intent intent3 = new Intent(context.getApplicationContext(), StartMusicForegroundService.class);
            intent3.setAction("stopN");
            PendingIntent stopPendingIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.getService(context.getApplicationContext(), 12, intent3, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT) : PendingIntent.getService(context.getApplicationContext(), 12, intent3, PendingIntent.FLAG_UPDATE_CURRENT);
            Intent intent4 = new Intent(context, MyMusicActivity.class);
            // A tap brings back an existing MyMusicActivity instead of stacking another copy.
            intent4.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent pendingIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.getActivity(context, 13, intent4, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT) : PendingIntent.getActivity(context, 13, intent4, PendingIntent.FLAG_UPDATE_CURRENT);
            // The manager is only used to create the channel; the notification is never posted
            // from here.
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Notification channels exist only from API 26, so this branch is the only place the
            // channel is registered, under the same id on every call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel("relaxation_music_channel_01", "relaxation_music_channel", NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.setImportance(NotificationManager.IMPORTANCE_DEFAULT);
                // A null sound keeps updates on this channel silent when the notification is
                // rebuilt for each play or pause change.
                notificationChannel.setSound(null, null);
                notificationChannel.setDescription("this is the channel for relaxation music");
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notificationManager.createNotificationChannel(notificationChannel);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "relaxation_music_channel_01");
                builder.contentIntent = pendingIntent;
                // An ongoing notification cannot be swiped away.
                // Auto-cancel still removes it when the content is tapped.
                builder.setFlag(Notification.FLAG_ONGOING_EVENT, true);
                builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
                builder.visibility = Notification.VISIBILITY_PUBLIC;
                builder.baseNotification.icon = R.drawable.stack_trace_icon;
                builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.notification_icon));
                androidx.media.app.NotificationCompat.MediaStyle mediaStyle = new androidx.media.app.NotificationCompat.MediaStyle();
                mediaStyle.sessionToken = mediaSessionImpl.getSessionToken();
                // Indices 0 and 1 are the first two actions added below: the play-or-pause toggle,
                // then stop. Exactly two actions are added, so both indices exist.
                mediaStyle.compactActions = new int[]{0, 1};
                builder.setStyle(mediaStyle);
                if (isPlaying) {
                    builder.addAction(new NotificationCompat.Action(R.drawable.menu_play, "play", playPendingIntent));
                } else {
                    builder.addAction(new NotificationCompat.Action(R.drawable.menu_pause, "pause", pausePendingIntent));
                }
                builder.addAction(new NotificationCompat.Action(R.drawable.menu_stop, "stop", stopPendingIntent));
                notification = builder.build();
            } else {
                // Below API 26 there are no channels; the builder still receives the channel id,
                // and NotificationCompat ignores it on these versions.
                Log.e("notification", "except 1");
                // Here a custom layout takes the place of MediaStyle, and one button swaps its
                // icon and action instead of showing two separate buttons.
                RemoteViews remoteViews3 = new RemoteViews(context.getPackageName(), R.layout.layout_music_notification);
                Intent intent5 = new Intent(context, StartMusicForegroundService.class);
                int requestCode;
                if (isPlaying) {
                    remoteViews3.setImageViewResource(R.id.notification_music_play_pause, R.drawable.menu_play);
                    intent5.setAction("playmusicNotification");
                    // Reuses request code 10 or 11 with the same action as the matching
                    // PendingIntent built above.
                    requestCode = 10;
                } else {
                    remoteViews3.setImageViewResource(R.id.notification_music_play_pause, R.drawable.menu_pause);
                    intent5.setAction("pauseN");
                    requestCode = 11;
                }
                // The click target is the container view, while the icon is set on the image view
                // inside it.
                remoteViews3.setOnClickPendingIntent(R.id.linear_play_pause_notification, PendingIntent.getService(context.getApplicationContext(), requestCode, intent5, PendingIntent.FLAG_UPDATE_CURRENT));
                Intent intent6 = new Intent(context, StartMusicForegroundService.class);
                intent6.setAction("stopN");
                remoteViews3.setOnClickPendingIntent(R.id.notification_music_stop, PendingIntent.getService(context, 12, intent6, PendingIntent.FLAG_UPDATE_CURRENT));
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "relaxation_music_channel_01");
                builder.contentIntent = pendingIntent;
                builder.setFlag(Notification.FLAG_ONGOING_EVENT, true);
                builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
                builder.visibility = Notification.VISIBILITY_PUBLIC;
                // limitCharSequenceLength trims very long text; this short title passes through
                // unchanged.
                builder.contentTitle = NotificationCompat.Builder.limitCharSequenceLength("Nature sound");
                builder.baseNotification.icon = R.drawable.stack_trace_icon;

                // Since this branch runs only below API 26, the check is true only on API 25,
                // which gets customContentView; API 24 and lower set contentView on the built
                // Notification instead.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                    builder.customContentView = remoteViews3;
                    notification = builder.build();
                } else {
                    notification = builder.build();
                    notification.contentView = remoteViews3;
                }
            }
            NotificationHelper.notification = notification;
        } catch (Throwable th) {
            // rethrow never returns normally; writing throw here only satisfies the compiler that
            // the catch block ends.
            throw rethrow(th);
        }
    }

    public NotificationHelper(Context context) {
        this.context = context;
    }

    /**
     * T is inferred as an unchecked type, so the cast lets a checked Throwable escape a method
     * that does not declare it, and the original exception propagates unchanged.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
