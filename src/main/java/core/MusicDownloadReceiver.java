/*
 * Passes every broadcast it receives straight to MyMusicActivity.startDownloadedMusic with the
 * intent and true, without checking the action, so the filter it is registered with decides which
 * broadcasts arrive.
 */
package core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nordeno.nature.soothing.sounds.relaxationMusic.MyMusicActivity;

/**
 * On "musicDownloaded", starts the sound the intent names.
 */
public final class MusicDownloadReceiver extends BroadcastReceiver {
    public final MyMusicActivity activity;

    public MusicDownloadReceiver(MyMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.startDownloadedMusic(intent, true);
    }
}
