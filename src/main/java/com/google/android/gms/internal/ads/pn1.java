package com.google.android.gms.internal.ads;

import playback.DownloadTask;
import playback.PlaybackState;

/**
 * The app's own all-slots controls, kept under this name: pause all, resume all, stop all.
 */
public class pn1 {

    public static void C() {
        for (DownloadTask task : PlaybackState.players) {
            if (task != null) {
                if (task.isPlaying()) {
                    task.mediaPlayer.pause();
                }
                task.paused = true;
            }
        }
    }

    public static void I() {
        for (DownloadTask task : PlaybackState.players) {
            if (task != null) {
                task.startPlayback();
            }
        }
    }

    public static void J() {
        for (int i = 0; i < PlaybackState.players.length; i++) {
            if (PlaybackState.players[i] != null) {
                PlaybackState.players[i].stop();
                PlaybackState.players[i] = null;
            }
        }
        PlaybackState.playingItems.clear();
        PlaybackState.nowPlayingList.clear();
        PlaybackState.musicMap.clear();
        PlaybackState.activeCount = 0;
    }
}
