/*
 * Checks that the main screen's banner and the More screen's ad container follow the purchase
 * state. The state can change through a remove-ads click, a result returned from More, or a
 * purchase broadcast; the tests also cover the receiver that watches for a Play services update.
 * Each test starts the main activity and opens More from its bottom bar, keeping the intent so
 * More's result can be handed back. Purchase success is set through BillingConnection's static
 * flag, which tearDown resets. Watchers are counted as registered MusicReceiver instances.
 */
package com.nordeno.nature.soothing.sounds.more;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.nordeno.nature.soothing.sounds.R;
import com.nordeno.nature.soothing.sounds.relaxationMusic.MyMusicActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.music.MusicReceiver;
import billing.BillingConnection;
import billing.BillingManager;
import broadcast.LocalBroadcast;

// The ads, the remove-ads purchase and a Play services update.
@RunWith(RobolectricTestRunner.class)
public class AdsBillingTest {
    /**
     * Read when the test instance is built; JUnit builds a new instance for each test.
     */
    Application app = RuntimeEnvironment.getApplication();
    ActivityController<MyMusicActivity> mainController;
    ActivityController<MoreActivity> moreController;
    MyMusicActivity main;
    MoreActivity more;
    Intent moreIntent;

    void startMain() {
        mainController = Robolectric.buildActivity(MyMusicActivity.class).setup();
        main = mainController.get();
        idle();
    }

    void openMore() {
        main.bottomNavMore.performClick();
        // The intent More was started with for a result, kept so its result can later be routed
        // back to main.
        moreIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        moreController = Robolectric.buildActivity(MoreActivity.class, moreIntent).setup();
        more = moreController.get();
        idle();
    }

    void idle() {
        // Runs everything queued on the main looper, so posted callbacks and broadcasts land
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        // The flag is static and would otherwise make later tests see a purchase.
        BillingConnection.setPurchased(false);
        // moreController is set only by openMore, so every test must open More before it ends.
        moreController.pause();
    }

    @Test
    public void bannerShowsUnpaidAndOnlyATestPurchaseHidesItOnBothScreens() {
        startMain();
        assertEquals(VISIBLE, main.adView.getVisibility());
        assertEquals("Ad", main.adView.getText().toString());
        // Main pauses before More starts, as it would when More covers it.
        mainController.pause();
        openMore();
        assertEquals(VISIBLE, more.adContainer.getVisibility());

        // Without the purchase flag, the flow ends with no change and no result for main.
        more.removeAdsButton.performClick();
        idle();
        assertEquals(VISIBLE, more.adContainer.getVisibility());
        assertFalse(more.isPurchased);
        assertNull(shadowOf(more).getResultIntent());

        BillingConnection.setPurchased(true);
        more.removeAdsButton.performClick();
        idle();
        assertEquals(GONE, more.adContainer.getVisibility());
        assertEquals(GONE, more.purchaseView.getVisibility());
        more.findViewById(R.id.moreClose).performClick();
        // Hands More's result to main as the system would when More closes; main then hides its
        // own banner.
        shadowOf(main).receiveResult(moreIntent, shadowOf(more).getResultCode(), shadowOf(more).getResultIntent());
        assertTrue(main.purchased);
        assertEquals(GONE, main.adView.getVisibility());
    }

    @Test
    public void eachPurchaseStateBroadcastHidesOrShowsTheAdsOnBothScreens() {
        startMain();
        openMore();
        String[] actions = {"inappBroadcastCache", "inappBroadcastNotCache", "inappBroadcastInternet"};
        for (String action : actions) {
            // Each action is sent locally, and the looper is idled so both screens' receivers
            // handle it before the checks.
            LocalBroadcast.getInstance(app).sendBroadcast(new Intent(action));
            idle();
            // Cache and Internet mean purchased and hide the ads; NotCache means not purchased and
            // shows them.
            boolean hidden = !action.endsWith("NotCache");
            assertEquals(hidden ? GONE : VISIBLE, main.adView.getVisibility());
            assertEquals(hidden ? GONE : VISIBLE, more.adContainer.getVisibility());
            assertEquals(hidden, main.purchased);
            assertEquals(hidden, more.isPurchased);
        }
        LocalBroadcast.getInstance(app).sendBroadcast(new Intent("inappBroadcastNotCache"));
        // Both are queued before a single idle and handled in order, so the later Owner leaves the
        // ads hidden.
        LocalBroadcast.getInstance(app).sendBroadcast(new Intent("inappBroadcastOwner"));
        idle();
        assertEquals(GONE, main.adView.getVisibility());
        assertTrue(main.purchased);
    }

    @Test
    public void onePlayServicesWatcherSeesTheUpdateOnce() {
        startMain();
        mainController.pause();
        openMore();
        more.findViewById(R.id.moreClose).performClick();
        // After More closes and main resumes, a single watcher is left between both screens.
        mainController.resume();
        idle();
        assertEquals(1, gmsWatchers());
        // An update of another package leaves the connection ready and the watcher in place.
        packageReplaced("com.example.other");
        assertTrue(BillingManager.connection.isReady());
        assertEquals(1, gmsWatchers());
        // The watched package's update drops the connection and unregisters the watcher.
        packageReplaced("com.google.android.gms");
        assertFalse(BillingManager.connection.isReady());
        assertEquals(0, gmsWatchers());

        // Remove ads binds again through a new connector, whose task then runs the flow to its end.
        more.removeAdsButton.performClick();
        // The purchase flag is still false, so the reconnected flow ends without hiding the ad
        // container.
        idle();
        assertTrue(BillingManager.connection.isReady());
        assertEquals(1, gmsWatchers());
        assertEquals(VISIBLE, more.adContainer.getVisibility());

        // The main screen's end releases the connection and its watcher.
        mainController.pause().stop().destroy();
        // Main's destruction leaves no watcher registered.
        assertEquals(0, gmsWatchers());
    }

    void packageReplaced(String name) {
        // The package: URI carries the replaced package's name, as the system's broadcast does.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:" + name)));
        idle();
    }

    long gmsWatchers() {
        return shadowOf(app).getRegisteredReceivers().stream().filter(w -> w.broadcastReceiver instanceof MusicReceiver).count();
    }
}
