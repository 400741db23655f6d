/*
 * Checks that UploadAppUsingInfoToBackandService posts the day and registration token to a local
 * UploadServer and logs the outcome under the upload tag. startServer points the app at that
 * server through the upload.baseUrl system property, and stopServer undoes this. upload runs the
 * service's work directly on the test thread. The request finishes later, so each test polls with
 * await until the expected log line appears, idling the main looper between polls.
 */
package com.nordeno.nature.soothing.sounds.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessaging;
import com.nordeno.nature.soothing.sounds.relaxationMusic.MyMusicActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.function.BooleanSupplier;

import api.ApiClient;
import server.UploadServer;
import storage.FavouriteStore;

@RunWith(RobolectricTestRunner.class)
public class UploadTest {
    final Application app = RuntimeEnvironment.getApplication();
    UploadServer server;

    @Before
    public void startServer() throws Exception {
        server = new UploadServer(0);
        System.setProperty("upload.baseUrl", server.url());
        // Cleared so a client kept from an earlier test's server address is not reused.
        ApiClient.retrofit = null;
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("upload.baseUrl");
        ApiClient.retrofit = null;
    }

    static UploadAppUsingInfoToBackandService upload(Intent intent) {
        UploadAppUsingInfoToBackandService service =
                Robolectric.buildService(UploadAppUsingInfoToBackandService.class, intent).create().get();
        // Runs the service's work on the test thread; create() alone only calls onCreate.
        service.onHandleIntent(intent);
        return service;
    }

    /**
     * Polls up to 200 times with 50 ms sleeps, about 10 s in all, idling the main looper each pass
     * so callbacks posted there run; the final assert fails the test on timeout.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    static boolean logged(String start) {
        return ShadowLog.getLogsForTag("upload").stream().anyMatch(log -> log.msg.startsWith(start));
    }

    @Test
    public void mainScreenStartsUploadWithSavedToken() throws Exception {
        FavouriteStore.getInstance(app).editor.putString("firebaseRegistrationTokenKey", "saved").commit();
        Robolectric.buildActivity(MyMusicActivity.class).setup();
        Intent started;
        // The activity may start other services first, so the queue is read until the upload
        // service appears; if it never starts, the queue runs out and getComponent throws.
        do {
            started = shadowOf(app).getNextStartedService();
        } while (!started.getComponent().getClassName().equals(UploadAppUsingInfoToBackandService.class.getName()));
        assertEquals("saved", started.getStringExtra("firebaseRegistrationTokenKey"));

        assertEquals("saved", upload(started).registrationToken);
        await(() -> logged("response 200"));
        // Calendar.DATE is the day of the month, so on the 5th the body must be
        // {"day":5,"registrationToken":"saved"}.
        assertEquals("POST /uploadInfo {\"day\":" + Calendar.getInstance().get(Calendar.DATE)
                + ",\"registrationToken\":\"saved\"}", server.received.get(0));
    }

    @Test
    public void withoutTokenFetchesOneAndStillPosts() throws Exception {
        UploadAppUsingInfoToBackandService service = upload(new Intent());
        // Waits for both, since the fetched token and the response arrive separately.
        await(() -> service.registrationToken != null && logged("response 200"));
        assertEquals(FirebaseMessaging.getInstance().getToken(), service.registrationToken);
        assertEquals(1, server.received.size());
    }

    @Test
    public void serverDownFailureIsReported() throws Exception {
        // Stopped before the upload, so the request cannot connect.
        server.stop();
        upload(new Intent().putExtra("firebaseRegistrationTokenKey", "t"));
        await(() -> logged("failure: "));
    }
}
