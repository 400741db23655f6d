package app.notification;

import a2.AdRequestBuilder;

import a6.SessionOptions;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.r_2;
import android.util.Log;
import android.widget.RemoteViews;

import com.nordeno.nature.soothing.sounds.R;
import com.nordeno.nature.soothing.sounds.relaxationMusic.MyMusicActivity;
import com.nordeno.nature.soothing.sounds.relaxationMusic.StartMusicForegroundService;

import i8.FavouriteStore;

import java.util.ArrayList;
import java.util.Iterator;

import y.NotificationAction;
import y.NotificationBuilder;

public final class NotificationHelper {
    public static Notification notification;
    // The one media session that every music notification shows, made on the first.
    public static FavouriteStore mediaSession;
    public final Context context;

    public final void showMusicNotification(boolean isPlaying) {
        Notification notification;
        try {
            Context context = this.context;
            if (mediaSession == null) {
                mediaSession = new FavouriteStore(context.getApplicationContext(), (SessionOptions) null);
            }
            FavouriteStore mediaSessionCompat = mediaSession;
            r_2 mediaSessionImpl = (r_2) mediaSessionCompat.sessionImpl;
            mediaSessionImpl.b();
            Iterator it = ((ArrayList) mediaSessionCompat.listeners).iterator();
            // Any registered listener ends in a NullPointerException here.
            if (it.hasNext()) {
                SessionOptions.checkListener(it.next());
                throw null;
            }
            if (Build.VERSION.SDK_INT >= 30) {
                AdRequestBuilder mediaMetadataCompat$Builder = new AdRequestBuilder(1);
                MediaMetadataCompat build = new MediaMetadataCompat((Bundle) mediaMetadataCompat$Builder.bundle);
                r_2 r_2Var = (r_2) mediaSessionCompat.sessionImpl;
                r_2Var.d(build);
            }
            Intent intent = new Intent(context.getApplicationContext(), StartMusicForegroundService.class);
            intent.setAction("playmusicNotification");
            // 67108864 is FLAG_IMMUTABLE and 134217728 is FLAG_UPDATE_CURRENT. FLAG_IMMUTABLE
            // exists only from API 23, hence this version check here and in the three intents
            // below.
            PendingIntent playPendingIntent = Build.VERSION.SDK_INT >= 23 ? PendingIntent.getService(context.getApplicationContext(), 10, intent, 67108864 | 134217728) : PendingIntent.getService(context.getApplicationContext(), 10, intent, 134217728);
            Intent intent2 = new Intent(context.getApplicationContext(), StartMusicForegroundService.class);
            intent2.setAction("pauseN");
            PendingIntent pausePendingIntent = Build.VERSION.SDK_INT >= 23 ? PendingIntent.getService(context.getApplicationContext(), 11, intent2, 67108864 | 134217728) : PendingIntent.getService(context.getApplicationContext(), 11, intent2, 134217728);
            Intent intent3 = new Intent(context.getApplicationContext(), StartMusicForegroundService.class);
            intent3.setAction("stopN");
            PendingIntent stopPendingIntent = Build.VERSION.SDK_INT >= 23 ? PendingIntent.getService(context.getApplicationContext(), 12, intent3, 67108864 | 134217728) : PendingIntent.getService(context.getApplicationContext(), 12, intent3, 134217728);
            Intent intent4 = new Intent(context, MyMusicActivity.class);
            // 603979776 is FLAG_ACTIVITY_CLEAR_TOP with FLAG_ACTIVITY_SINGLE_TOP, so a tap brings
            // back an existing MyMusicActivity instead of stacking another copy.
            intent4.setFlags(603979776);
            PendingIntent pendingIntent = Build.VERSION.SDK_INT >= 23 ? PendingIntent.getActivity(context, 13, intent4, 67108864 | 134217728) : PendingIntent.getActivity(context, 13, intent4, 134217728);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
            // Channels exist only from API 26; older versions take the else branch with a custom
            // layout.
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationChannel notificationChannel = new NotificationChannel("relaxation_music_channel_01", "relaxation_music_channel", NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.setImportance(NotificationManager.IMPORTANCE_DEFAULT);
                // Notifications on this channel play no sound.
                notificationChannel.setSound(null, null);
                notificationChannel.setDescription("this is the channel for relaxation music");
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notificationManager.createNotificationChannel(notificationChannel);
                // Must match the channel id created above, or the notification is not shown on API
                // 26 and later.
                NotificationBuilder notificationCompat$Builder = new NotificationBuilder(context, "relaxation_music_channel_01");
                notificationCompat$Builder.contentIntent = pendingIntent;
                // Flag 2 is FLAG_ONGOING_EVENT, so the notification cannot be swiped away.
                // Auto-cancel still removes it when the content is tapped.
                notificationCompat$Builder.setFlag(2, true);
                notificationCompat$Builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
                notificationCompat$Builder.visibility = 1;
                // Sets the small icon, which every posted notification requires.
                notificationCompat$Builder.baseNotification.icon = R.drawable.stack_trace_icon;
                notificationCompat$Builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.notification_icon));
                a1.MediaNotificationStyle mediaStyle = new a1.MediaNotificationStyle();
                mediaStyle.sessionToken = ((r_2) mediaSessionCompat.sessionImpl).f();
                // Indices point into the actions in the order they are added below. Exactly two
                // are always added, play or pause first and stop second, so both show in the
                // compact view.
                mediaStyle.compactActions = new int[]{0, 1};
                notificationCompat$Builder.setStyle(mediaStyle);
                // The button shown depends on isPlaying: true shows play, false shows pause.
                if (isPlaying) {
                    notificationCompat$Builder.addAction(new NotificationAction(R.drawable.menu_play, "play", playPendingIntent));
                } else {
                    notificationCompat$Builder.addAction(new NotificationAction(R.drawable.menu_pause, "pause", pausePendingIntent));
                }
                notificationCompat$Builder.addAction(new NotificationAction(R.drawable.menu_stop, "stop", stopPendingIntent));
                notification = notificationCompat$Builder.build();
            } else {
                Log.e("notification", "except 1");
                RemoteViews remoteViews3 = new RemoteViews(context.getPackageName(), R.layout.layout_music_notification);
                Intent intent5 = new Intent(context, StartMusicForegroundService.class);
                // Request codes 10 and 11 match the play and pause codes above, keeping one code
                // per action.
                int requestCode;
                if (isPlaying) {
                    remoteViews3.setImageViewResource(R.id.notification_music_play_pause, R.drawable.menu_play);
                    intent5.setAction("playmusicNotification");
                    requestCode = 10;
                } else {
                    remoteViews3.setImageViewResource(R.id.notification_music_play_pause, R.drawable.menu_pause);
                    intent5.setAction("pauseN");
                    requestCode = 11;
                }
                remoteViews3.setOnClickPendingIntent(R.id.linear_play_pause_notification, PendingIntent.getService(context.getApplicationContext(), requestCode, intent5, 134217728));
                Intent intent6 = new Intent(context, StartMusicForegroundService.class);
                intent6.setAction("stopN");
                remoteViews3.setOnClickPendingIntent(R.id.notification_music_stop, PendingIntent.getService(context, 12, intent6, 134217728));
                NotificationBuilder notificationCompat$Builder2 = new NotificationBuilder(context, "relaxation_music_channel_01");
                notificationCompat$Builder2.contentIntent = pendingIntent;
                notificationCompat$Builder2.setFlag(2, true);
                notificationCompat$Builder2.setFlag(Notification.FLAG_AUTO_CANCEL, true);
                notificationCompat$Builder2.visibility = 1;
                notificationCompat$Builder2.contentTitle = NotificationBuilder.limitText("Nature sound");
                notificationCompat$Builder2.baseNotification.icon = R.drawable.stack_trace_icon;

                // API 25 sets the custom view through the builder. API 24 and below assign
                // contentView after build.
                if (Build.VERSION.SDK_INT > 24) {
                    notificationCompat$Builder2.customContentView = remoteViews3;
                    notification = notificationCompat$Builder2.build();
                } else {
                    notification = notificationCompat$Builder2.build();
                    notification.contentView = remoteViews3;
                }
            }
            // The local variable of the same name shadows this static field, so the class name is
            // needed here. The static field is the only result of this method.
            NotificationHelper.notification = notification;
        } catch (Throwable th) {
            // Rethrows whatever was caught without wrapping, so checked exceptions escape a method
            // that declares none.
            throw rethrow(th);
        }
    }

    public NotificationHelper(Context context) {
        this.context = context;
    }

    /**
     * Generics are erased, so the cast is never checked and any Throwable, checked or not, leaves
     * unchanged. The return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
