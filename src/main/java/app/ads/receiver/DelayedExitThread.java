/*
 * Runs a delayed follow-up action on a background thread against an activity held only weakly,
 * with the mode fixed at construction choosing the action. Modes 0 and 1 wait one second, then
 * stop the music foreground service, halt every player, clear the now-playing list and finish all
 * activities in the task. Mode 2 waits 300 ms and clears the music activity's lock flag. Mode 3
 * and any other mode wait three seconds and clear both that lock flag and the static tap-to-exit
 * flag. Each branch does nothing if the thread's interrupt flag is already set when it starts
 * running.
 */
package app.ads.receiver;

import android.app.Activity;
import android.content.Intent;

import playback.PlayerControls;
import com.nordeno.nature.soothing.sounds.relaxationMusic.MyMusicActivity;
import com.nordeno.nature.soothing.sounds.relaxationMusic.StartMusicForegroundService;

import playback.PlaybackState;

public final class DelayedExitThread extends Thread {
    /**
     * Weak, so a pending delay does not keep a closed activity alive; modes 1 to 3 and the default
     * branch check it for null after sleeping and skip their work once it has been collected.
     */
    public final java.lang.ref.WeakReference contextRef;
    /**
     * Picks the branch in run(); both constructors store it unchanged.
     */
    public final int mode;

    /**
     * Both sides of the mode test store the same weak reference, so the mode only affects run().
     */
    public DelayedExitThread(Activity activity, int mode) {
        this.mode = mode;
        if (mode != 1) {
            this.contextRef = new java.lang.ref.WeakReference<>(activity);
            return;
        }
        this.contextRef = new java.lang.ref.WeakReference<>(activity);
    }

    /**
     * Same as the Activity constructor; the MyMusicActivity type is what modes 2, 3 and the
     * default branch cast the referent to when they clear its flags.
     */
    public DelayedExitThread(MyMusicActivity musicActivity, int mode) {
        this.mode = mode;
        if (mode != 3) {
            this.contextRef = new java.lang.ref.WeakReference<>(musicActivity);
            return;
        }
        this.contextRef = new java.lang.ref.WeakReference<>(musicActivity);
    }

    @Override
    public final void run() {
        switch (mode) {
            // Reached for any mode other than 0 to 3, and does the same as mode 3: three seconds,
            // then both flags are reset.
            default:
                if (!Thread.interrupted()) {
                    try {
                        // An interrupt during the sleep is swallowed, and the reset below still
                        // runs early.
                        Thread.sleep(3000L);
                    } catch (Exception e) {
                    }
                    if (contextRef.get() != null) {
                        ((MyMusicActivity) contextRef.get()).activityLocked = false;
                        MyMusicActivity.tapToExitPending = false;
                        return;
                    }
                    return;
                }
                return;
            // This mode dereferences the referent without a null test, so it expects the activity
            // to still be alive after one second.
            case 0:
                if (!Thread.interrupted()) {
                    try {
                        Thread.sleep(1000L);
                    } catch (InterruptedException e) {
                        // An interrupted sleep is only logged, and the shutdown still goes ahead.
                        e.printStackTrace();
                    }
                    ((Activity) contextRef.get()).stopService(new Intent(((Activity) contextRef.get()).getApplicationContext(), StartMusicForegroundService.class));
                    // The service is stopped first and finishAffinity comes last, so the activity
                    // is still usable for the earlier calls.
                    PlayerControls.stopAll();
                    PlaybackState.nowPlayingList.clear();
                    ((Activity) contextRef.get()).finishAffinity();
                    return;
                }
                return;
            // Same shutdown as mode 0, but skipped when the activity has already been collected.
            case 1:
                if (!Thread.interrupted()) {
                    try {
                        Thread.sleep(1000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (contextRef.get() != null) {
                        ((Activity) contextRef.get()).stopService(new Intent(((Activity) contextRef.get()).getApplicationContext(), StartMusicForegroundService.class));
                        PlayerControls.stopAll();
                        PlaybackState.nowPlayingList.clear();
                        ((Activity) contextRef.get()).finishAffinity();
                        return;
                    }
                    return;
                }
                return;
            // A short 300 ms hold, after which only the lock flag is cleared; the tap-to-exit flag
            // is left as it is.
            case 2:
                if (!Thread.interrupted()) {
                    try {
                        Thread.sleep(300L);
                    } catch (Exception e) {
                    }
                    if (contextRef.get() != null) {
                        ((MyMusicActivity) contextRef.get()).activityLocked = false;
                        return;
                    }
                    return;
                }
                return;
            // Same wait and resets as the default branch.
            case 3:
                if (!Thread.interrupted()) {
                    try {
                        Thread.sleep(3000L);
                    } catch (Exception e) {
                    }
                    if (contextRef.get() != null) {
                        ((MyMusicActivity) contextRef.get()).activityLocked = false;
                        MyMusicActivity.tapToExitPending = false;
                    }
                }
        }
    }
}
