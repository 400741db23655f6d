/*
 * Tracks whether the app bar is fully expanded, fully collapsed or in between, and updates the
 * activity's flags when that changes. onOffsetChanged classifies each offset and compares it with
 * the stored scrollState. It calls updateState only when the class differs, then stores the new
 * class, so updateState runs once per transition rather than on every scroll pixel. updateState
 * does real work only after a stop has been requested.
 */
package app.music;

import android.util.Log;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.nordeno.nature.soothing.sounds.relaxationMusic.MyMusicActivity;

import java.lang.ref.WeakReference;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    // 0 collapsed, 1 expanded, 2 in between
    public int scrollState = 2;
    /**
     * Held weakly so this listener does not by itself keep the activity from being collected.
     */
    public final WeakReference activityRef;

    public AppBarOffsetListener(MyMusicActivity activity) {
        this.activityRef = new WeakReference(activity);
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int currentScrollState;

        // Offset 0 means fully expanded. A magnitude at or past the total scroll range means fully
        // collapsed. For example, with a range of 300, an offset of -300 is collapsed and -120 is
        // in between.
        if (verticalOffset == 0) {
            if (this.scrollState != 1) {
                this.updateState(1);
            }

            currentScrollState = 1;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (this.scrollState != 0) {
                this.updateState(0);
            }

            currentScrollState = 0;
        } else {
            if (this.scrollState != 2) {
                this.updateState(2);
            }

            currentScrollState = 2;
        }

        this.scrollState = currentScrollState;
    }

    public final void updateState(int state) {
        // A pending stop is finished on the next settled state. On collapse the activity is
        // unlocked, the now-playing list is refreshed, the request is cleared and the app bar is
        // hidden. On expand the activity is unlocked and the request is cleared, but the bar stays
        // visible. The in-between state only logs.
        if (((MyMusicActivity)activityRef.get()).stopRequested) {
            if (state == 0) {
                ((MyMusicActivity)activityRef.get()).activityLocked = false;
                ((MyMusicActivity)activityRef.get()).nowPlayingAdapter.notifyDataSetChanged();
                Log.e("morgan", "collapsed");
                ((MyMusicActivity)activityRef.get()).stopRequested = false;
                ((MyMusicActivity)activityRef.get()).appBarLayout.setVisibility(View.GONE);
            } else if (state != 1) {
                if (state == 2) {
                    Log.e("morgan", "idle");
                }
            } else {
                ((MyMusicActivity)activityRef.get()).activityLocked = false;
                Log.e("morgan", "expanded : " + ((MyMusicActivity)activityRef.get()).activityLocked);
                ((MyMusicActivity)activityRef.get()).stopRequested = false;
            }
        } else {
            // Without a stop request, only pendingFlagX is consulted; when it is false nothing
            // happens.
            if (!((MyMusicActivity)activityRef.get()).pendingFlagX) {
                return;
            }

            ((MyMusicActivity)activityRef.get()).pendingFlagX = true;
            Log.e("morgan", "Not counted");
        }

    }
}
