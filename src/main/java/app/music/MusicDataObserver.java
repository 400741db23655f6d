/*
 * Observer of LiveData updates with two modes. Mode 0 receives a music id string. It greys that
 * item's favourite icon in the now-playing list when the item is both in PlaybackState.musicMap
 * and bound to a holder. It then rebuilds the favourites list held by the pager's page-0 adapter.
 * Any other mode receives a newly started MusicItem. While anything is active, the item is
 * recorded in musicMap, given a background by category, and inserted into
 * PlaybackState.nowPlayingList. It goes at index 1 when the list already has entries; otherwise it
 * becomes the first entry, with a fresh adapter and an expanded app bar.
 */
package app.music;

import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;

import app.music.list.NowPlayingAdapter;
import app.music.list.NowPlayingViewHolder;

import com.nordeno.nature.soothing.sounds.R;
import com.nordeno.nature.soothing.sounds.relaxationMusic.MyMusicActivity;

import androidx.core.content.ContextCompat;

import model.MusicItem;

import playback.PlaybackState;

import app.ads.receiver.DelayedExitThread;

import java.util.ArrayList;
import java.util.Iterator;

public final class MusicDataObserver implements Observer {
    public final int mode;
    public final MyMusicActivity activity;

    public MusicDataObserver(MyMusicActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        int mode = this.mode;
        MyMusicActivity activity = this.activity;
        switch(mode) {
            case 0:
                String musicId = (String)value;

                if (PlaybackState.musicMap.containsKey(musicId) && activity.nowPlayingAdapter.holders.containsKey(musicId)) {
                    NowPlayingViewHolder nowPlayingHolder = (NowPlayingViewHolder)activity.nowPlayingAdapter.holders.get(musicId);

                    try {
                        // Any exception while updating the icon is swallowed, leaving the icon
                        // unchanged.
                        nowPlayingHolder.favouriteDisabledIcon.setImageResource(R.drawable.favourite_disabled);
                    } catch (Exception ignored) {
                    }
                }

                MusicPagerAdapter musicPagerAdapter = MyMusicActivity.musicPagerAdapter;
                if (musicPagerAdapter != null && musicPagerAdapter.pageView != null) {
                    // Uses the page-0 adapter and view kept by MusicPagerAdapter; both stay null
                    // until that page has been built.
                    ArrayList favouriteItems = musicPagerAdapter.pageView.buildItems(0, true);
                    if (favouriteItems != null) {
                        // An empty favourites list swaps in the empty view. A non-empty result
                        // does not switch the views back here.
                        if (favouriteItems.size() <= 0) {
                            musicPagerAdapter.pageContainer.findViewById(R.id.item_recyclerView_for_music).setVisibility(View.GONE);
                            musicPagerAdapter.pageContainer.findViewById(R.id.empty).setVisibility(View.VISIBLE);
                        }

                        Iterator favouriteItem = favouriteItems.iterator();

                        while(favouriteItem.hasNext()) {
                            MusicItem item = (MusicItem)favouriteItem.next();
                            Log.e("pani", item.id);
                        }
                    }
                }

                return;
            default:
                MusicItem musicItem = (MusicItem)value;
                // The item is recorded only while at least one track is running. With activeCount
                // 0, it is dropped.
                if (PlaybackState.activeCount > 0) {
                    activity.nowPlayingHolder.setVisibility(View.VISIBLE);
                    Log.e("musicData on ac", musicItem.id);
                    PlaybackState.musicMap.put(musicItem.id, musicItem);
                    Log.e("map", "" + PlaybackState.musicMap.size());
                    // the item's background depends on its category
                    switch(musicItem.category) {
                        case 1:
                            musicItem.background = ContextCompat.getDrawable(activity, R.drawable.music_item_night_bg);
                            break;
                        case 2:
                            musicItem.background = ContextCompat.getDrawable(activity, R.drawable.music_item_ocean_bg);
                            break;
                        case 3:
                        default:
                            musicItem.background = ContextCompat.getDrawable(activity, R.drawable.music_item_rain_bg);
                            break;
                        case 4:
                            musicItem.background = ContextCompat.getDrawable(activity, R.drawable.music_item_forest_bg);
                            break;
                        case 5:
                            musicItem.background = ContextCompat.getDrawable(activity, R.drawable.music_item_wind_and_fire_bg);
                            break;
                        case 6:
                            musicItem.background = ContextCompat.getDrawable(activity, R.drawable.music_item_others_bg);
                    }

                    if (PlaybackState.nowPlayingList.size() > 0) {
                        // shift the flags one slot down to make room for the new item at index 1
                        boolean[] itemVisibility = activity.nowPlayingAdapter.itemVisible;
                        // itemVisible needs at least 5 slots. The loop copies 3 to 4, 2 to 3 and 1
                        // to 2, leaving slot 0 alone. For example, [a,b,c,d,e] becomes [a,b,b,c,d]
                        // and then [a,false,b,c,d], so the old fifth flag is dropped.
                        int spot = 4;

                        while(spot > 1) {
                            itemVisibility[spot] = itemVisibility[spot - 1];
                            --spot;
                        }

                        activity.nowPlayingAdapter.itemVisible[1] = false;
                        // Index 1 keeps the current top entry at index 0 in place.
                        PlaybackState.nowPlayingList.add(1, musicItem);
                        // Signals a full data change so every row rebinds against the shifted
                        // flags.
                        activity.nowPlayingAdapter.mObservable.notifyChanged();
                    } else {
                        try {
                            Log.e("musicData on ex", musicItem.id);
                            Log.e("morgan", "expanded");
                            // First item: clear any stop request, lock the activity and start
                            // DelayedExitThread mode 2. A new adapter is built after the item is
                            // added, so it starts from the one-item list. Then the bar is shown
                            // and expanded, and the controls return to full opacity from the 0.2
                            // dimming of MusicViewUpdater. An exception skips the remaining steps
                            // silently.
                            activity.stopRequested = false;
                            activity.activityLocked = true;
                            activity.exitThread = new DelayedExitThread(activity, 2);
                            activity.exitThread.start();
                            PlaybackState.nowPlayingList.add(0, musicItem);
                            activity.nowPlayingAdapter = new NowPlayingAdapter(activity);
                            activity.nowPlayingRecyclerView.setAdapter(activity.nowPlayingAdapter);
                            activity.appBarLayout.setVisibility(View.VISIBLE);
                            activity.appBarLayout.setExpanded(true, true, true);
                            activity.appBarLayout.setActivated(true);
                            activity.bottomNavStop.animate().alpha(1.0F);
                            activity.bottomNavPlayPause.animate().alpha(1.0F);
                        } catch (Exception ignored) {
                        }
                    }

                    activity.playPauseIcon.setImageResource(R.drawable.ic_nav_pause);
                    // A activeCount of exactly 1 means this is the only running track.
                    if (PlaybackState.activeCount == 1) {
                        Log.e("morgan", "expanded");
                        activity.stopRequested = false;
                    }

                    Log.e("Nun2", musicItem.id + " size : " + PlaybackState.playingItems.size());
                }

                // Runs for every MusicItem, whether or not it was recorded.
                if (!activity.creating) {
                    Log.e("livedata", "keno");
                }

        }

    }
}
