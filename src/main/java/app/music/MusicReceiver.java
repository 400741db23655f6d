/*
 * A broadcast receiver with three behaviours chosen by kind. Kind 0 rebuilds the music pager when
 * a favourite changes. Kind 1 toggles a track: it starts the track through the activity if it is
 * not playing. Otherwise it stops the track, frees its PlaybackState slot, updates the now-playing
 * UI, and stops the foreground service once all five slots are empty. Any other kind, including
 * the 2 set by the connector constructor, notifies the connector when the Google Play services
 * package changes and then unregisters.
 */
package app.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.ads.receiver.DelayedExitThread;
import app.music.list.MusicItemAdapter;
import app.music.list.MusicItemViewHolder;

import playback.PlayerControls;
import com.nordeno.nature.soothing.sounds.R;
import com.nordeno.nature.soothing.sounds.relaxationMusic.MyMusicActivity;
import com.nordeno.nature.soothing.sounds.relaxationMusic.StartMusicForegroundService;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import connection.ServiceConnector;
import model.MusicCategory;
import model.MusicItem;
import playback.SoundPlayer;
import playback.PlaybackState;

public final class MusicReceiver extends BroadcastReceiver {
    /**
     * 0 means favourite refresh and 1 means track toggle; any other value means package-change
     * watching.
     */
    public final int kind;
    /**
     * The pager constructor stores a WeakReference to the activity here, while unregister reads
     * this field as a Context.
     */
    public Object owner;
    public final Object target;

    /**
     * The activity is held weakly so the receiver does not keep it alive, and each use goes
     * through get().
     */
    public MusicReceiver(ViewPager pager, MyMusicActivity activity, int kind) {
        this.kind = kind;
        owner = new WeakReference(activity);
        this.target = pager;
    }

/**
 * owner stays null here, so unregister calls unregisterReceiver only once a Context has been
 * stored in it.
 */
public MusicReceiver(final ServiceConnector cConn) {
    this.kind = 2;
    this.target = cConn;
}

/**
 * Synchronized, and it nulls owner afterwards, so a second call finds null and only clears the
 * field again.
 */
public final synchronized void unregister() {
    final Context owner = (Context)this.owner;
    if(owner != null){
        owner.unregisterReceiver(this);

    }
    this.owner = null;
}

@Override
public final void onReceive(Context context, final Intent intent) {
    switch (kind) {
        case 0:
            if (intent != null && intent.getAction() != null && intent.getAction().equals("musicFavouriteBroadcast")) {
                intent.getBooleanExtra("musicIsFavourite", false);
                Log.e("porse", "poreche");
                // Re-set the adapter so the pages are rebuilt, keeping the current page
                int currentPage = ((ViewPager) target).getCurrentItem();
                ((ViewPager) target).setAdapter(MyMusicActivity.musicPagerAdapter);
                ((ViewPager) target).setCurrentItem(currentPage);
            }
            break;
        case 1:
            if (intent != null && intent.getAction() != null && intent.getAction().equals("start_or_play_pause_music")) {
                // Both indexes default to 0 when the extras are missing, which selects the first
                // item of the first category.
                final int currentCategory = intent.getIntExtra("musicCategoryIndex", 0);
                final int currentMusicItem = intent.getIntExtra("musicItemIndex", 0);
                MusicItem cMusicInst = (MusicItem) ((MusicCategory) MyMusicActivity.categories.get(currentCategory)).items.get(currentMusicItem);
                // A track missing from playingItems is not running, so the activity starts it.
                // Otherwise the code below stops it.
                if (PlaybackState.playingItems.get(cMusicInst.name) == null) {
                    ((MyMusicActivity) ((WeakReference<MyMusicActivity>) owner).get()).startDownloadedMusic(intent, false);
                } else {
                    if (PlaybackState.playingItems.get(cMusicInst.name) != null) {
                        // The highlight is cleared only when this extra is true, first in the
                        // track's own category page and then in page 5.
                        if (intent.getBooleanExtra("removeMusicItemWhite", false)) {
                            HashMap pageAdapters = MyMusicActivity.musicPagerAdapter.pageViews;
                            MusicItemAdapter currentAdapter = (MusicItemAdapter) pageAdapters.get(currentCategory);
                            currentAdapter.clearPlayingState((MusicItemViewHolder) currentAdapter.holders.get(currentMusicItem));
                            Log.e("remove", "remove");
                            MusicItemAdapter lastPageAdapter = (MusicItemAdapter) pageAdapters.get(5);
                            Log.e("remove", "ailo");
                            // Page 5 is searched by displayed name rather than by
                            // currentMusicItem, and every row with that name is cleared.
                            for (int cInt = 0; cInt < lastPageAdapter.holders.size(); cInt++) {
                                if (((MusicItemViewHolder) lastPageAdapter.holders.get(cInt)).musicName.getText().equals(cMusicInst.name)) {
                                    Log.e("remove", "nai , hasore oi ? ");
                                    lastPageAdapter.clearPlayingState((MusicItemViewHolder) lastPageAdapter.holders.get(cInt));
                                }
                            }
                        }
                        // These steps keep the shared state in step: stop the player, drop its
                        // name-to-slot entry, free the slot, lower activeCount, then remove it
                        // from playingItems. A later start relies on the freed slot and the counts
                        // agreeing.
                        HashMap playingSlots = PlaybackState.playingItems;
                        // Unboxes the slot index (0 to 4) that playingItems maps the track name
                        // to.
                        int slot = (Integer) playingSlots.get(cMusicInst.name);
                        SoundPlayer[] players = PlaybackState.players;
                        players[slot].stop();
                        Log.e("Nu", cMusicInst.name + " size : " + playingSlots.size());
                        playingSlots.remove(cMusicInst.name);
                        players[slot] = null;
                        PlaybackState.activeCount--;
                        PlaybackState.playingItems.remove(cMusicInst.name);
                        // Scans nowPlayingList entries 0 to 4 for the track by name, removes the
                        // first match and then breaks.
                        for (int arrayCount = 0; arrayCount <= 4; arrayCount++) {
                            if (((MusicItem) PlaybackState.nowPlayingList.get(arrayCount)).name.equals(cMusicInst.name)) {
                                PlaybackState.nowPlayingList.remove(arrayCount);
                                // This was the last active track. The activity is locked, a
                                // DelayedExitThread in mode 2 is started, the now-playing bar is
                                // hidden, the stop and play/pause buttons are dimmed, the play
                                // icon is shown and stopAll runs. Otherwise only that one row's
                                // removal is animated.
                                if (PlaybackState.activeCount == 0) {
                                    ((WeakReference<MyMusicActivity>) owner).get().skipStopRebuild = true;
                                    ((MyMusicActivity) ((WeakReference<MyMusicActivity>) owner).get()).stopRequested = true;
                                    ((MyMusicActivity) (((WeakReference) owner).get())).activityLocked = true;
                                    ((MyMusicActivity) ((WeakReference<MyMusicActivity>) owner).get()).exitThread = new DelayedExitThread(((MyMusicActivity) ((WeakReference<MyMusicActivity>) owner).get()), 2);
                                    ((MyMusicActivity) ((WeakReference<MyMusicActivity>) owner).get()).exitThread.start();
                                    ((WeakReference<MyMusicActivity>) owner).get().nowPlayingAdapter.notifyDataSetChanged();
                                    ((MyMusicActivity) ((WeakReference<MyMusicActivity>) owner).get()).nowPlayingHolder.setVisibility(View.GONE);
                                    ((MyMusicActivity) ((WeakReference<MyMusicActivity>) owner).get()).bottomNavStop.animate().alpha(0.2f).setDuration(600);
                                    ((MyMusicActivity) ((WeakReference<MyMusicActivity>) owner).get()).playPauseIcon.setImageResource(R.drawable.ic_nav_play);
                                    ((MyMusicActivity) ((WeakReference<MyMusicActivity>) owner).get()).bottomNavPlayPause.animate().alpha(0.2f).setDuration(600);
                                    PlayerControls.stopAll();
                                    Log.e("why", "man why");
                                } else {
                                    ((WeakReference<MyMusicActivity>) owner).get().nowPlayingAdapter.notifyItemRemoved(arrayCount);
                                }
                                break;
                            }
                        }
                        // Walks the slots from 0 and breaks at the first occupied one, so the
                        // service is stopped only when every slot 0 to 4 is null. Example: slots
                        // [null, null, P, null, null] break at index 2 and the service keeps
                        // running.
                        for (int arrayCount = 0; arrayCount <= 4; arrayCount++) {
                            if (PlaybackState.players[arrayCount] == null) {
                                if (arrayCount == 4) {
                                    ((MyMusicActivity) ((WeakReference<MyMusicActivity>) owner).get()).isDownloadPending = true;
                                    ((MyMusicActivity) ((WeakReference<MyMusicActivity>) owner).get()).playbackState = 3;
                                    ((MyMusicActivity) ((WeakReference<MyMusicActivity>) owner).get()).stopService(new Intent(((MyMusicActivity) ((WeakReference<MyMusicActivity>) owner).get()).getApplicationContext(), StartMusicForegroundService.class));
                                }
                            } else {
                                break;
                            }
                        }
                    }
                }
                Log.e("NuN", cMusicInst.name + " size : " + PlaybackState.playingItems.size());
            }
            break;
        default:
            final Uri data = intent.getData();
            // In a package broadcast the scheme-specific part of the data URI is the package name,
            // so only changes to the Google Play services package get through here.
            if ("com.google.android.gms".equals((data == null) ? null : data.getSchemeSpecificPart())) {
                ((ServiceConnector) this.target).onGmsPackageChanged();
                // Unregistering after the first match means later package broadcasts are not
                // received.
                this.unregister();
            }
            break;
    }
}
}
