/*
 * Handles long presses on now-playing rows by toggling between a paused state with a visible
 * play/pause button and a playing state without one. The current visibility of this row's button
 * decides which branch runs. NowPlayingAdapter.itemVisible is kept in step, indexed by the item's
 * place in the now-playing list. Pausing makes this row the only one with a visible button: it
 * first hides the button on every holder in the adapter's holders map.
 */
package app.music.list;

import android.view.View;

import java.util.Map;

import model.MusicItem;
import playback.PlaybackState;

public final class ItemLongClickListener implements View.OnLongClickListener {
  public final NowPlayingAdapter owner;
  public final MusicItem item;
  public final NowPlayingViewHolder holder;
  public final int position;

  public ItemLongClickListener(NowPlayingAdapter ns,
    MusicItem mi, NowPlayingViewHolder vh, int pos) {
    owner = ns;
    item = mi;
    holder = vh;
    position = pos;
  }

  @Override public boolean onLongClick(View view) {
    MusicItem mi = item;
    NowPlayingAdapter nsr = owner;
    int index = NowPlayingAdapter.indexOf(nsr, mi);
    NowPlayingViewHolder vhr = holder;

    if (vhr.playPauseButton.getVisibility() == View.INVISIBLE) {
      nsr.pause(vhr, PlaybackState.players[position]);
      vhr.playPauseButton.setVisibility(View.VISIBLE);
      int validVisibleItems = nsr.itemVisible.length;
      int cnt = 0;
      // hide the play/pause button on every other holder
      for (Map.Entry<String, NowPlayingViewHolder> entrySet : ((Map<String, NowPlayingViewHolder>) nsr.holders).entrySet()) {
        // Stops writing flags once holders outnumber itemVisible. For example, with 3 flags and 4
        // holders, the fourth holder's button is hidden but no flag is written for it.
        if (cnt < validVisibleItems) {
          nsr.itemVisible[cnt] = false;
        }
        NowPlayingViewHolder vhr2 = entrySet.getValue();
        vhr2.playPauseButton.setVisibility(View.INVISIBLE);
        cnt++;
      }
      // Marks both the holder's adapter position and the item's list index, which may differ, then
      // re-shows this row's button after the loop hid it.
      nsr.itemVisible[vhr.getAdapterPosition()] = true;
      nsr.itemVisible[index] = true;
      vhr.playPauseButton.setVisibility(View.VISIBLE);
    }
    else {
      nsr.play(vhr, PlaybackState.players[position]);
      nsr.itemVisible[index] = false;
      vhr.playPauseButton.setVisibility(View.INVISIBLE);
    }
    // Returning true consumes the long press, so no click is delivered after it.
    return true;
  }

}
