/*
 * Runnable posted to views by MusicActionReceiver and MusicClickListener. Mode 0 reattaches the
 * shared static pager adapter so every page is rebuilt, then restores the page that was showing.
 * Every other mode dims the stop and play/pause buttons to 0.2 opacity and shows the play icon.
 */
package app.music;

import com.nordeno.nature.soothing.sounds.R;
import com.nordeno.nature.soothing.sounds.relaxationMusic.MyMusicActivity;

public final class MusicViewUpdater implements Runnable {
    public final int mode;
    public final MyMusicActivity activity;

    public MusicViewUpdater(MyMusicActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        MyMusicActivity activity = this.activity;
        switch(mode) {
            case 0:
                // Saved first because setting an adapter does not keep the previous page.
                int currentSpot = activity.musicViewPager.getCurrentItem();
                activity.musicViewPager.setAdapter(MyMusicActivity.musicPagerAdapter);
                activity.musicViewPager.setCurrentItem(currentSpot);
                break;
            default:
                activity.bottomNavStop.animate().alpha(0.2F);
                activity.playPauseIcon.setImageResource(R.drawable.ic_nav_play);
                activity.bottomNavPlayPause.animate().alpha(0.2F);
        }

    }
}
