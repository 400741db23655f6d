package player;

import android.media.MediaPlayer;

import playback.DownloadTask;

/**
 * Starts a slot's player once it is prepared, unless it was paused meanwhile.
 */
public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    public final DownloadTask task;

    public PlayerPreparedListener(DownloadTask task, int kind) {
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
