/*
 * Applies one action to every slot of PlaybackState.players, skipping empty ones.
 */
package playback;

/**
 * Controls over all player slots: pause all, resume all, stop all.
 */
public class PlayerControls {

    public static void pauseAll() {
        for (SoundPlayer task : PlaybackState.players) {
            if (task != null) {
                if (task.isPlaying()) {
                    task.mediaPlayer.pause();
                }
                // Marked paused even while still preparing, so PlayerPreparedListener won't start
                // it later.
                task.paused = true;
            }
        }
    }

    public static void resumeAll() {
        for (SoundPlayer task : PlaybackState.players) {
            if (task != null) {
                // Clears paused and starts only prepared players; the rest start once prepared.
                task.startPlayback();
            }
        }
    }

    public static void stopAll() {
        for (int i = 0; i < PlaybackState.players.length; i++) {
            if (PlaybackState.players[i] != null) {
                PlaybackState.players[i].stop();
                // Release, then empty the slot, so later loops skip it and a new SoundPlayer is
                // needed to play again.
                PlaybackState.players[i] = null;
            }
        }
        PlaybackState.playingItems.clear();
        PlaybackState.nowPlayingList.clear();
        PlaybackState.musicMap.clear();
        PlaybackState.activeCount = 0;
    }
}
