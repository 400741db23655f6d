/*
 * Runs when the slot's MediaPlayer finishes preparing. It records prepared, so later startPlayback
 * calls start at once, and starts now only if nothing paused the slot in the meantime.
 */
package player;

import android.media.MediaPlayer;

import playback.SoundPlayer;

/**
 * Starts a slot's player once it is prepared, unless it was paused meanwhile.
 */
public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    public final SoundPlayer task;

    public PlayerPreparedListener(SoundPlayer task) {
        this.task = task;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        task.prepared = true;
        if (!task.paused) {
            mp.start();
        }
    }
}
