/*
 * Resolves a sound index to a raw resource and owns a MediaPlayer for it. Together with
 * PlayerPreparedListener, paused and prepared decide when start() is called.
 */
package playback;

import android.content.Context;
import android.content.res.TypedArray;
import android.media.MediaPlayer;

import com.nordeno.nature.soothing.sounds.R;

/**
 * One sound in a player slot: its raw resource and the MediaPlayer that plays it.
 */
public final class SoundPlayer {
    public final Context context;
    public final int resourceId;
    public final MediaPlayer mediaPlayer = new MediaPlayer();
    public float volume = 1.0f;
    public boolean paused = false;
    // set by PlayerPreparedListener; start() is only valid from then on
    public boolean prepared = false;

    // A nature sound plays on: at its end it starts again from the beginning.
    public final MediaPlayer.OnCompletionListener completionListener = mp -> mp.start();

    public SoundPlayer(Context context, int soundIndex) {
        this.context = context;
        TypedArray sounds = context.getResources().obtainTypedArray(R.array.sounds);
        // soundIndex counts entries of R.array.sounds, so urlIndex 3 (Seagulls) picks the fourth
        // entry; the result is 0 when that entry has no resource.
        resourceId = sounds.getResourceId(soundIndex, 0);
        // The TypedArray must be recycled once it has been read.
        sounds.recycle();
    }

    // Marks the sound as meant to play; it starts now if prepared, else when prepared.
    public void startPlayback() {
        paused = false;
        if (prepared) {
            mediaPlayer.start();
        }
    }

    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    public void stop() {
        // A released MediaPlayer can't be used again, so PlayerControls.stopAll drops the whole
        // object.
        mediaPlayer.release();
    }
}
