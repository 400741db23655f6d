/*
 * On page selection, refreshes that page's MusicItemAdapter through the shared static
 * MusicPagerAdapter's pageViews map. Positions with no stored adapter yet are skipped. The scroll
 * callbacks do nothing.
 */
package app.music;

import android.util.Log;

import app.music.list.MusicItemAdapter;

import com.nordeno.nature.soothing.sounds.relaxationMusic.MyMusicActivity;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageSelected(int currentViewpagerSpot) {
        Log.e("viewpager", "pos : " + currentViewpagerSpot);
        MusicPagerAdapter musicPagerAdapter = MyMusicActivity.musicPagerAdapter;
        Log.e("porse", "referesh : ");
        HashMap musicViews = musicPagerAdapter.pageViews;

        // Pages that have not been instantiated yet have no entry and are skipped.
        if (musicViews.get(currentViewpagerSpot) != null) {
            ((MusicItemAdapter)musicViews.get(currentViewpagerSpot)).notifyDataSetChanged();
        }

    }

    @Override
    public final void onPageScrolled(float offset, int position) {
    }
}
