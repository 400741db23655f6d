/*
 * Handles taps on rows of two list adapters, with one listener per bound row. The constructor used
 * sets mode: 0 for the music item list and 1 for the now-playing list. onClick casts owner and
 * holder back to the matching adapter and holder types by that mode. In mode 0 a tap goes out as a
 * local broadcast carrying the item's category index, item index and position, and the row is
 * restyled according to whether PlaybackState.playingItems holds the item's name. In mode 1 a tap
 * toggles the player at position in PlaybackState.players.
 */
package app.music.list;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.nordeno.nature.soothing.sounds.relaxationMusic.MyMusicActivity;

import broadcast.LocalBroadcast;
import model.MusicItem;
import playback.PlaybackState;

public final class ItemClickListener implements View.OnClickListener {
  public final RecyclerView.Adapter owner;
  public final RecyclerView.ViewHolder holder;
  public final MusicItem item;
  public final int position;
  /**
   * Selects the branch in onClick: 0 when built from a MusicItemAdapter, 1 when built from a
   * NowPlayingAdapter. The casts there rely on it matching the types of owner and holder.
   */
  public final int mode;

  public ItemClickListener(MusicItemAdapter owner,
    MusicItemViewHolder holder, MusicItem item, int position) {
    this.owner = owner;
    this.holder = holder;
    this.item = item;
    this.position = position;
    this.mode = 0;
  }

  public ItemClickListener(NowPlayingAdapter owner,
    MusicItem item, NowPlayingViewHolder holder, int position) {
    this.owner = owner;
    this.holder = holder;
    this.item = item;
    this.position = position;
    this.mode = 1;
  }

  @Override public void onClick(View view) {
    switch (mode) {
      case 0: {
          MusicItemAdapter ms = (MusicItemAdapter) owner;
          MusicItemViewHolder vh = (MusicItemViewHolder) holder;
          MusicItem mi = item;
          int pos = position;
          // Refreshes the adapter's stored background for its playlist type, because
          // clearPlayingState below restores the row to this drawable.
          ms.defaultBackground = ms.getItemBackground(ms.playlistType);

          // Stops RecyclerView from reusing this holder for another row, so the style set below
          // stays on this item's view.
          vh.setIsRecyclable(false);

          Log.e("pause", "onClick: just clicked");

          Intent intent = new Intent("start_or_play_pause_music");

          intent.putExtra("musicCategoryIndex", mi.categoryIndex);
          intent.putExtra("musicItemIndex", mi.itemIndex);
          // This extra carries position, which MusicItemAdapter passes in as the item's urlIndex.
          intent.putExtra("musicUrlforlocalstorage", pos);

          LocalBroadcast.getInstance(ms.context.getApplicationContext()).sendBroadcast(intent);

          // playing items, keyed by music item name
          if (!PlaybackState.playingItems.containsKey(mi.name)) {
            // The row is shown as playing only while fewer than five items are in the map. At five
            // or more the tap still broadcasts, but the row keeps its normal look.
            if (PlaybackState.playingItems.size() < 5) {
              MusicItemAdapter.showPlayingState(vh, ms.getItemColor(ms.playlistType));
            }
            Log.d("rolaya", "caught: ");
          } else {
            // An item already in the map counts as being stopped, so the row goes back to its
            // default look.
            ms.clearPlayingState(vh);
          }
          break;
        }
      case 1: {
          NowPlayingAdapter ns = (NowPlayingAdapter) owner;
          NowPlayingViewHolder vh = (NowPlayingViewHolder) holder;
          MusicItem mi = item;
          int pos = position;

          MyMusicActivity activity = (MyMusicActivity) ns.context;

          // Asks the app bar layout's parents not to intercept the touch gesture during this tap.
          activity.appBarLayout.requestDisallowInterceptTouchEvent(true);

          // Index of the item in the now playing list, used for itemVisible. pos indexes
          // players and must point at a non-null task.
          int spaceRemover = NowPlayingAdapter.indexOf(ns, mi);

          // The player's current state decides the direction: a playing player is paused, and
          // anything else is started.
          if (PlaybackState.players[pos].isPlaying()) {
            Log.e("ss", "playPauseVisibility: " + pos);
            ns.pause(vh, PlaybackState.players[pos]);
          }
          else {
            // Starting playback also hides a visible play/pause button and clears its itemVisible
            // flag, which undoes what a long press sets.
            if (vh.playPauseButton.getVisibility() == View.VISIBLE) {
              ns.itemVisible[spaceRemover] = false;
              vh.playPauseButton.setVisibility(View.INVISIBLE);
            }
            ns.play(vh, PlaybackState.players[pos]);
          }
          Log.e("corin", "pause");
        }
    }
  }

}
