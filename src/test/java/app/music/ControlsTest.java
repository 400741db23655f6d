/*
 * Drives the controls that act on every playing sound at once: the bottom bar's play/pause and
 * stop, the options menu and the notification's actions. It also covers a single now-playing row's
 * controls and audio focus changes, all through the shared MusicScreen fixture. Most tests start
 * two sounds with twoPlaying, act, and then call run so that any service start the action
 * requested reaches the music service before players, icons, the notification and PlaybackState
 * are checked. Actions that change the players directly, such as row clicks and ducking, are
 * checked without run.
 */
package app.music;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import app.music.list.NowPlayingViewHolder;

import com.nordeno.nature.soothing.sounds.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import model.MusicItem;
import playback.PlaybackState;
import storage.FavouriteStore;

/** The controls over all sounds, a now-playing row, the notification, focus. */
public class ControlsTest extends MusicScreen {

    /**
     * Starts the first sound of categories 1 and 2, the pair that assertAll checks.
     */
    void twoPlaying() {
        tap(1, 0);
        tap(2, 0);
    }

    /**
     * Both sounds are checked, so a control that reached only one player fails here.
     */
    static void assertAll(boolean playing) {
        assertEquals(playing, playing(name(1, 0)));
        assertEquals(playing, playing(name(2, 0)));
    }

    /**
     * Compares by the resource id the drawable was created from, since the shown image gives no
     * other handle on which icon it is.
     */
    static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void playPauseAllFromBarAndMenu() {
        // Before any sound has started, the bar's button only shows a toast.
        activity.bottomNavPlayPause.performClick();
        assertEquals("No music running yet", ShadowToast.getTextOfLatestToast());
        twoPlaying();
        // Kept to prove that the notification rebuilt on pause still carries the same media
        // session.
        Object session = notification().extras.get(Notification.EXTRA_MEDIA_SESSION);
        activity.bottomNavPlayPause.performClick();
        // The pause reaches the players through a service start, so that intent must be delivered
        // before checking.
        run();
        assertAll(false);
        assertEquals(R.drawable.ic_nav_play, icon(activity.playPauseIcon));
        assertEquals("play", notification().actions[0].title.toString());
        assertEquals(session, notification().extras.get(Notification.EXTRA_MEDIA_SESSION));
        activity.bottomNavPlayPause.performClick();
        run();
        assertAll(true);
        assertEquals(R.drawable.ic_nav_pause, icon(activity.playPauseIcon));
        assertEquals("pause", notification().actions[0].title.toString());

        shadowOf(activity).clickMenuItem(R.id.id_menu_playPause);
        run();
        assertAll(false);
        // The test pairs playbackStatus 2 with all sounds paused and 1 with all playing.
        assertEquals(2, PlaybackState.playbackStatus);
        assertEquals(R.drawable.menu_play, menuIcon());
        shadowOf(activity).clickMenuItem(R.id.id_menu_playPause);
        run();
        assertAll(true);
        assertEquals(1, PlaybackState.playbackStatus);
        assertEquals(R.drawable.menu_pause, menuIcon());
    }

    /**
     * Reads the play/pause menu item's icon the same way icon reads an ImageView.
     */
    int menuIcon() {
        return shadowOf(shadowOf(activity).getOptionsMenu().findItem(R.id.id_menu_playPause).getIcon()).getCreatedFromResId();
    }

    @Test
    public void stopAllFromBarAndMenu() {
        twoPlaying();
        MediaPlayer first = player(name(1, 0));
        activity.bottomNavStop.performClick();
        run();
        // Stop releases the players rather than pausing them, so the first player's shadow reaches
        // END.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertEquals(0, PlaybackState.activeCount);
        assertEquals(View.GONE, activity.nowPlayingHolder.getVisibility());
        // With nothing left playing, the service must have been told to stop. stopped also
        // destroys it, so the next start builds a fresh one.
        assertTrue(stopped());
        // A second stop with nothing playing falls back to the same toast as an early play/pause.
        activity.bottomNavStop.performClick();
        assertEquals("No music running yet", ShadowToast.getTextOfLatestToast());

        tap(1, 0);
        shadowOf(activity).clickMenuItem(R.id.id_menu_stop);
        run();
        // The menu path empties the first player slot and the name map as well.
        assertNull(PlaybackState.players[0]);
        assertTrue(PlaybackState.playingItems.isEmpty());
        assertEquals(View.GONE, activity.nowPlayingHolder.getVisibility());
        assertTrue(stopped());
    }

    @Test
    public void nowPlayingRowControls() {
        twoPlaying();
        String name = name(1, 0);
        // The strip keeps one holder per playing sound, keyed by the sound's name.
        NowPlayingViewHolder row = (NowPlayingViewHolder) activity.nowPlayingAdapter.holders.get(name);
        // A short click toggles only this row's sound and leaves the other playing. No run is
        // needed because no service start is checked here.
        row.nowPlayingLayout.performClick();
        assertFalse(playing(name));
        assertTrue(playing(name(2, 0)));
        // A paused row dims its icon to 0.3 alpha.
        assertEquals(0.3f, row.nowPlayingIcon.getAlpha(), 0);
        row.nowPlayingLayout.performClick();
        assertTrue(playing(name));

        // A long click also pauses, and reveals the row's own play button.
        row.nowPlayingLayout.performLongClick();
        assertFalse(playing(name));
        assertEquals(View.VISIBLE, row.playPauseButton.getVisibility());
        row.playPauseButton.performClick();
        assertTrue(playing(name));
        // INVISIBLE rather than GONE, so the button keeps its place in the row.
        assertEquals(View.INVISIBLE, row.playPauseButton.getVisibility());

        // Volume follows the bar's progress as a fraction: 40 gives 0.4 on the player.
        row.seekBar.setProgress(40);
        assertEquals(0.4f, shadowOf(player(name)).getLeftVolume(), 1e-6);

        MusicItem item = (MusicItem) PlaybackState.musicMap.values().iterator().next();
        row.favouriteDisabledIcon.performClick();
        // The favourites store is keyed by the item's groupId followed by its soundId.
        assertTrue(FavouriteStore.getInstance(app).isFavourite(item.groupId + "" + item.soundId));
    }

    @Test
    public void pausingTheLastPlayingRowPausesTheScreenAndNotification() {
        // With a single sound, pausing its row leaves nothing playing. The screen state, bar icon
        // and notification must then switch to paused as if every sound had been paused.
        tap(1, 0);
        NowPlayingViewHolder row = (NowPlayingViewHolder) activity.nowPlayingAdapter.holders.get(name(1, 0));
        row.nowPlayingLayout.performClick();
        run();
        assertEquals(2, activity.playbackState);
        assertEquals(R.drawable.ic_nav_play, icon(activity.playPauseIcon));
        assertEquals("play", notification().actions[0].title.toString());
        row.nowPlayingLayout.performClick();
        run();
        assertTrue(playing(name(1, 0)));
        assertEquals(1, activity.playbackState);
        assertEquals("pause", notification().actions[0].title.toString());
    }

    @Test
    public void notificationActionsActOnAllSounds() {
        twoPlaying();
        // Action 0 is the play/pause toggle, and action 1 stops everything.
        assertEquals("pause", notification().actions[0].title.toString());
        assertEquals("stop", notification().actions[1].title.toString());
        fire(0);
        assertAll(false);
        assertEquals(2, activity.playbackState);
        assertEquals(R.drawable.ic_nav_play, icon(activity.playPauseIcon));
        fire(0);
        assertAll(true);
        assertEquals(1, activity.playbackState);
        fire(1);
        assertTrue(PlaybackState.playingItems.isEmpty());
        assertEquals(View.GONE, activity.nowPlayingHolder.getVisibility());
        // Stopping all sounds removes notification 103, the id the service posts under.
        assertNull(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(103));
        assertTrue(stopped());
    }

    @Test
    public void audioFocusPausesDucksAndRestores() {
        twoPlaying();
        // The listener comes from the last focus request the app made, so these calls reach the
        // app's own handler.
        AudioManager.OnAudioFocusChangeListener focus =
                shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).getLastAudioFocusRequest().listener;
        // Ducking lowers each player to 0.1 without pausing, and the following gain puts it back
        // to 1.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        assertEquals(0.1f, shadowOf(player(name(1, 0))).getLeftVolume(), 1e-6);
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertEquals(1f, shadowOf(player(name(1, 0))).getLeftVolume(), 1e-6);

        // A transient loss pauses all sounds through the service, hence run.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        run();
        assertAll(false);
        assertEquals(2, activity.playbackState);
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        run();
        assertAll(true);
        assertEquals(1, activity.playbackState);

        // A full loss also pauses, but it sets resumeOnFocus. A play fired from the notification
        // then resumes the sounds and clears the flag.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        run();
        assertAll(false);
        assertTrue(PlaybackState.resumeOnFocus);
        fire(0);
        assertAll(true);
        assertFalse(PlaybackState.resumeOnFocus);
    }
}
