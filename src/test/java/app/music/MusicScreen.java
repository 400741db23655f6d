/*
 * Base for the screen tests. Each test gets a freshly started main activity, with the static
 * playback state reset first, and the helpers stand in for a person and for the system. tap clicks
 * a sound's row. run delivers every service start the app requested to one
 * StartMusicForegroundService built on first use, idling the main looper between starts. stopped
 * consumes a recorded stop and destroys that instance, so a later start builds a new one. name,
 * player and playing map a category and item index to a sound's name, and a name to its
 * MediaPlayer.
 */
package app.music;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.media.MediaPlayer;

import app.music.list.MusicItemAdapter;
import app.music.list.MusicItemViewHolder;

import playback.PlayerControls;
import com.nordeno.nature.soothing.sounds.relaxationMusic.MyMusicActivity;
import com.nordeno.nature.soothing.sounds.relaxationMusic.StartMusicForegroundService;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import model.MusicCategory;
import model.MusicItem;
import playback.PlaybackState;

/** The main screen as the app starts it, and the music service it starts, run as one instance. */
@RunWith(RobolectricTestRunner.class)
public abstract class MusicScreen {
    Application app;
    ActivityController<MyMusicActivity> controller;
    MyMusicActivity activity;
    ServiceController<StartMusicForegroundService> service;

    @Before
    public void setUp() {
        // Every data source reports a 60000 ms duration and no preparation delay, so players
        // prepare at once.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // PlaybackState is static and outlives the activity, so it is cleared before each start.
        PlayerControls.stopAll();
        PlaybackState.playbackStatus = 0;
        PlaybackState.resumeOnFocus = false;
        PlaybackState.pendingNotificationCut = 0;
        app = RuntimeEnvironment.getApplication();
        controller = Robolectric.buildActivity(MyMusicActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    // Runs the music service on each start the app asked for, and the main looper after it.
    void run() {
        ShadowLooper.idleMainLooper();
        // Each delivered start may request another, so the looper is idled after each one and the
        // queue is read again until it is empty. Starts for other services are dropped.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ShadowLooper.idleMainLooper()) {
            if (i.getComponent().getClassName().equals(StartMusicForegroundService.class.getName())) {
                // One controller is kept across starts so that later commands reach the same
                // instance, as the system does for a running service.
                service = service == null ? Robolectric.buildService(StartMusicForegroundService.class, i).create() : service;
                service.withIntent(i).startCommand(0, 1);
            }
        }
    }

    // Whether the app or the service itself stopped the service; it then ends as the system ends it.
    boolean stopped() {
        // Takes only the next recorded stop, so a test calling this twice needs two stops.
        Intent i = shadowOf(app).getNextStoppedService();
        boolean stopped = i != null && i.getComponent().getClassName().equals(StartMusicForegroundService.class.getName())
                || service != null && shadowOf(service.get()).isStoppedBySelf();
        if (stopped && service != null) {
            // Destroying and clearing the controller makes the next run create the service afresh.
            service.destroy();
            service = null;
        }
        return stopped;
    }

    // Taps a sound's row on its category page as a person would.
    void tap(int category, int item) {
        MusicItemAdapter page = (MusicItemAdapter) MyMusicActivity.musicPagerAdapter.pageViews.get(category);
        ((MusicItemViewHolder) page.holders.get(item)).itemBackground.performClick();
        run();
    }

    static String name(int category, int item) {
        return ((MusicItem) ((MusicCategory) MyMusicActivity.categories.get(category)).items.get(item)).name;
    }

    static MediaPlayer player(String name) {
        // playingItems maps a name to its slot in players. A name missing from it makes the
        // Integer unboxing throw.
        return PlaybackState.players[(Integer) PlaybackState.playingItems.get(name)].mediaPlayer;
    }

    static boolean playing(String name) {
        return player(name).isPlaying();
    }

    Notification notification() {
        // Needs a service that run has started; before that, service is null.
        return shadowOf(service.get()).getLastForegroundNotification();
    }

    // Fires a notification action as the system would: its intent starts the service.
    void fire(int action) {
        // The action's saved intent goes straight to the running instance, and then run handles
        // any start it causes.
        service.withIntent(shadowOf(notification().actions[action].actionIntent).getSavedIntent()).startCommand(0, 1);
        run();
    }
}
