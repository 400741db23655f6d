/*
 * Feeds message and new-token intents to MyFirebaseMessagingService under Robolectric and checks
 * the effects: the notification posted, the lines logged and the token stored. deliver builds and
 * starts a fresh service for every intent, so each call is one separate delivery. The tests then
 * read the NotificationManager shadow, ShadowLog or FavouriteStore. Every notification check looks
 * up id 105, so a second message is judged by whether it replaced the first.
 */
package com.nordeno.nature.soothing.sounds.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.nordeno.nature.soothing.sounds.relaxationMusic.MyMusicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import storage.FavouriteStore;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    final Context app = RuntimeEnvironment.getApplication();
    final NotificationManager manager = app.getSystemService(NotificationManager.class);

    static void deliver(Intent intent) {
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
    }

    /**
     * True when any line under the tag starts with the prefix, so only the fixed start of a
     * message is matched.
     */
    static boolean logged(String tag, String start) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.startsWith(start));
    }

    @Test
    public void dataMessageShowsNotificationOpeningMainScreen() {
        deliver(new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("from", "server")
                .putExtra("title", "Night sounds").putExtra("message", "New sounds added"));

        // Both the notification and its channel 10001 must exist after one delivery.
        Notification notification = shadowOf(manager).getNotification(105);
        assertEquals("10001", notification.getChannelId());
        assertEquals("10001", manager.getNotificationChannel("10001").getId());
        assertEquals("Night sounds", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("New sounds added", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // getSavedIntent gives the intent the pending intent was made from, so its target and
        // extras can be checked.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MyMusicActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("New sounds added", opens.getStringExtra("notificationMessage"));
        assertTrue(shadowOf(notification.contentIntent).isImmutable());

        // The second message must replace the first under id 105, and its pending intent must
        // carry the new message rather than keep the first one's extras.
        deliver(new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("title", "Rain")
                .putExtra("message", "Second message"));
        opens = shadowOf(shadowOf(manager).getNotification(105).contentIntent).getSavedIntent();
        assertEquals("Second message", opens.getStringExtra("notificationMessage"));
    }

    @Test
    public void badValueIsLoggedAndNotificationPartStillRead() {
        // title is an int here, so reading it as a string fails, yet the gcm.n.body part must
        // still be logged.
        deliver(new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("title", 7)
                .putExtra("message", "text").putExtra("gcm.n.body", "Body"));

        // The tag is matched exactly, trailing space included.
        assertTrue(logged("package ", "Exception: "));
        assertTrue(logged("hello", "Message Notification Body: Body"));
        // No notification may be posted for this message.
        assertNull(shadowOf(manager).getNotification(105));
    }

    @Test
    public void newTokenIsSavedAndGlobalSubscribed() {
        // getInstance returns one shared object, so its topics are cleared first to make the check
        // below depend on this delivery alone.
        FirebaseMessaging.getInstance().topics.clear();
        deliver(new Intent(FirebaseMessagingService.NEW_TOKEN).putExtra("token", "token-1"));
        // Runs any work posted to the main thread before the checks.
        ShadowLooper.idleMainLooper();

        assertEquals("token-1", FavouriteStore.getInstance(app).preferences.getString("firebaseRegistrationTokenKey", null));
        assertTrue(FirebaseMessaging.getInstance().topics.contains("global"));
    }
}
