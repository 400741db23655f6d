/*
 * Covers one sound's life: a tap starts it in the first player slot, shows the now-playing strip
 * and puts the service in the foreground. A second tap releases it, and the last release hides the
 * strip and stops the service. A sixth sound is refused with a toast while the five already
 * playing keep going.
 */
package app.music;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import playback.PlaybackState;

/** A tap on a sound plays it, a second tap stops it; the five-sound limit. */
public class PlaybackTest extends MusicScreen {

    @Test
    public void tapPlaysTheSound() {
        tap(1, 0);
        assertTrue(playing(name(1, 0)));
        assertSame(PlaybackState.players[0].mediaPlayer, player(name(1, 0)));
        assertEquals(View.VISIBLE, activity.nowPlayingHolder.getVisibility());
        assertEquals(1, PlaybackState.nowPlayingList.size());
        // 103 is the foreground notification id the other tests also look for.
        assertEquals(103, shadowOf(service.get()).getLastForegroundNotificationId());
    }

    @Test
    public void tapAgainStopsItAndTheLastStopHidesTheStripAndStopsTheService() {
        tap(1, 0);
        tap(2, 0);
        android.media.MediaPlayer first = player(name(1, 0));
        tap(1, 0);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertFalse(PlaybackState.playingItems.containsKey(name(1, 0)));
        assertEquals(1, PlaybackState.nowPlayingList.size());
        assertTrue(playing(name(2, 0)));
        assertEquals(View.VISIBLE, activity.nowPlayingHolder.getVisibility());
        // One sound still plays, so no stop of the service was recorded.
        assertFalse(stopped());

        tap(2, 0);
        assertEquals(0, PlaybackState.activeCount);
        assertEquals(View.GONE, activity.nowPlayingHolder.getVisibility());
        assertTrue(stopped());
    }

    @Test
    public void aSixthSoundIsRefused() {
        for (int i = 0; i < 6; i++) {
            // i / 2 and i % 2 walk two items in each of categories 1 to 3: (1,0), (1,1), (2,0),
            // (2,1), (3,0), then the refused (3,1).
            tap(1 + i / 2, i % 2);
        }
        assertEquals("Max Sound limit is 5", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 5; i++) {
            assertTrue(PlaybackState.players[i].isPlaying());
        }
        assertFalse(PlaybackState.playingItems.containsKey(name(3, 1)));
        assertEquals(5, PlaybackState.nowPlayingList.size());
    }
}
