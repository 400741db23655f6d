/*
 * Receives push messages and registration tokens from Firebase Cloud Messaging, and turns data
 * payloads into a local notification that opens MyMusicActivity. onMessageReceived passes any
 * message with a non-empty data map to sendDataNotification. That method builds the notification,
 * creates its channel on Android 8.0 and later, and posts it under a fixed id. onNewToken queues a
 * "global" topic subscription on the messaging instance's subscriber task and stores the token in
 * the app's preferences.
 */
package com.nordeno.nature.soothing.sounds.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.collection.ArrayMap;
import androidx.core.app.NotificationCompat;

import com.google.android.gms.tasks.MainExecutors;
import com.google.android.gms.tasks.MainThreadExecutor;
import com.google.android.gms.tasks.SimpleTask;
import com.google.android.gms.tasks.SuccessListener;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.NotificationParams;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.messaging.TopicSubscribeContinuation;
import com.nordeno.nature.soothing.sounds.R;
import com.nordeno.nature.soothing.sounds.relaxationMusic.MyMusicActivity;

import storage.FavouriteStore;

import java.util.Map;


public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public final String tag = "hello";
    /**
     * Shared by the builder and the NotificationChannel in sendDataNotification, so both must keep
     * the same id; on Android 8.0 and later a notification posted to a channel that was never
     * created is not shown.
     */
    public final String channelId = "10001";

    public MyFirebaseMessagingService() {
    }

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        Bundle data = remoteMessage.bundle;
        Log.d(tag, "From: " + data.getString("from"));

        // Only a message with at least one data key produces a local notification; a
        // notification-only message goes straight to the logging below.
        if (((ArrayMap) remoteMessage.getData()).size > 0) {
            Log.d(tag, "Message data payload: " + remoteMessage.getData());

            // Any failure while building or posting is logged here and not rethrown, so the method
            // still reaches the notification logging. A non-String value under "title" or
            // "message" failing its cast is one such failure.
            try {
                sendDataNotification(remoteMessage.getData());
            } catch (Exception e) {
                Log.e("package ", "Exception: " + e.getMessage());
            }
        }
        // Builds the notification object from the raw bundle only when it has not been set yet and
        // the bundle holds notification keys, so the body log below can read it.
        if (remoteMessage.notification == null && NotificationParams.isNotification(remoteMessage.bundle))
            remoteMessage.notification = new RemoteMessage.Notification(new NotificationParams(remoteMessage.bundle));

        if (remoteMessage.notification != null)
            Log.d(tag, "Message Notification Body: " + remoteMessage.notification.body);
    }

    @Override
    public final void onNewToken(String token) {
        // subscribe to the "global" topic once the topic subscriber task completes
        FirebaseMessaging firebaseMessaging = FirebaseMessaging.getInstance();
        TopicSubscribeContinuation subscribeCallback = new TopicSubscribeContinuation("global");
        SimpleTask subscriberTask = firebaseMessaging.topicsSubscriberTask;
        MainThreadExecutor executor = MainExecutors.main;
        SimpleTask resultTask = new SimpleTask();
        SuccessListener listener = new SuccessListener(executor, subscribeCallback, resultTask);
        // Adding the listener and then flushing runs the subscription on the main thread whether
        // the subscriber task finishes later or has already finished.
        subscriberTask.listeners.add(listener);
        subscriberTask.flushIfComplete();

        // save token
        FavouriteStore prefs = FavouriteStore.getInstance(getApplicationContext());
        SharedPreferences.Editor editor = (SharedPreferences.Editor) prefs.editor;
        editor.putString("firebaseRegistrationTokenKey", token);
        // apply saves asynchronously, so the callback returns without waiting for the write.
        editor.apply();
        Log.e("token", token);
    }

    public final void sendDataNotification(Map dataMessage) {
        Log.e("data message", "Handle data Message");

        // extract the data fields from data message
        String title = (String) dataMessage.get("title");
        String message = (String) dataMessage.get("message");
        String activity_name = (String) dataMessage.get("activity");
        Intent notificationIntent = new Intent(getApplicationContext(), MyMusicActivity.class);
        notificationIntent.putExtra("removeAddforMusic", true);
        notificationIntent.putExtra("notificationMessage", message);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Fixed request code 105 with FLAG_ONE_SHOT means the pending intent can be fired once,
        // and each new data message reuses the same request code, FLAG_UPDATE_CURRENT giving it
        // the new message. API 31 and above require FLAG_IMMUTABLE or FLAG_MUTABLE.
        PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), 105, notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder notificationCompat = new NotificationCompat.Builder(getApplicationContext(), channelId);
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // A small icon is required; the platform rejects a notification without one.
        notificationCompat.baseNotification.icon = R.drawable.stack_trace_icon;
        notificationCompat.setFlag(Notification.FLAG_AUTO_CANCEL, true);
        // limitCharSequenceLength truncates overly long text, and a missing title stays null.
        notificationCompat.contentTitle = NotificationCompat.Builder.limitCharSequenceLength(title);
        notificationCompat.contentIntent = contentIntent;
        notificationCompat.setSound(alarmSound);
        notificationCompat.contentText = NotificationCompat.Builder.limitCharSequenceLength(message);
        Notification notification = notificationCompat.build();

        NotificationManager mNotificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from API 26. Creating one again with the same id does not reset its
        // importance, so repeating this for each message keeps the user's settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel(channelId, "tableLampChannel", importance);
            mChannel.setDescription("this is the channel for Table lamp");
            mNotificationManager.createNotificationChannel(mChannel);
        }
        // The fixed id 105 makes each new data message replace the one still shown, so two
        // messages in a row leave only the second visible.
        mNotificationManager.notify(105, notification);
    }
}
