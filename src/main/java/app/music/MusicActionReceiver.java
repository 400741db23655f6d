/*
 * One receiver class serves three broadcasts, chosen by the action code given at construction.
 * Code 1 handles "allmusicstopped", 2 handles "pauseN", and any other nonzero code handles
 * "playmusicNotification"; 0 does nothing. Each branch first checks the intent's action string, so
 * a receiver built for one code ignores the other broadcasts. Every handled broadcast sets
 * isDownloadPending and playbackState, updates the icon or controls, and refreshes the now-playing
 * list.
 */
package app.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import playback.PlayerControls;
import com.nordeno.nature.soothing.sounds.R;
import com.nordeno.nature.soothing.sounds.relaxationMusic.MyMusicActivity;

public final class MusicActionReceiver extends BroadcastReceiver {
    public final int action;
    public final MyMusicActivity activity;

    public MusicActionReceiver(MyMusicActivity activity, int action) {
        super();
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        int action = this.action;
        MyMusicActivity activity = this.activity;
        switch(action) {
            case 0:
                break;
            case 1:
                // Posts mode 1 of MusicViewUpdater to dim the controls and mode 0 to reattach the
                // pager adapter on the current page. Posting defers both to the views' message
                // queue. stopRequested is set so that the next settled app-bar state is finished
                // by AppBarOffsetListener, which hides the bar on collapse.
                if (intent != null && intent.getAction().equals("allmusicstopped")) {
                    activity.bottomNavStop.post(new MusicViewUpdater(activity, 1));
                    activity.isDownloadPending = true;
                    activity.playbackState = 3;
                    activity.nowPlayingAdapter.notifyDataSetChanged();
                    activity.stopRequested = true;
                    activity.nowPlayingHolder.setVisibility(View.GONE);
                    activity.musicViewPager.post(new MusicViewUpdater(activity, 0));
                }
                break;
            case 2:
                // Sets playbackState 1 and the pause icon, the same state MusicClickListener uses
                // while music plays.
                if (intent != null && intent.getAction() != null && intent.getAction().equals("pauseN")) {
                    activity.isDownloadPending = true;
                    activity.playbackState = 1;
                    activity.playPauseIcon.setImageResource(R.drawable.ic_nav_pause);
                    // When the extra is true, resuming is skipped but the UI state is still
                    // updated.
                    if (!intent.getBooleanExtra("dontStartAllMusic", false)) {
                        PlayerControls.resumeAll();
                    }

                    activity.nowPlayingAdapter.notifyDataSetChanged();
                }
                break;
            default:
                // Mirrors the pause path of MusicClickListener: playbackState 2, play icon, and
                // every player paused.
                if (intent != null && intent.getAction() != null && intent.getAction().equals("playmusicNotification")) {
                    activity.isDownloadPending = true;
                    activity.playbackState = 2;
                    activity.playPauseIcon.setImageResource(R.drawable.ic_nav_play);
                    PlayerControls.pauseAll();
                    activity.nowPlayingAdapter.notifyDataSetChanged();
                }
        }

    }
}
