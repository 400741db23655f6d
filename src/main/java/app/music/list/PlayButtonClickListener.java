/*
 * Resumes a now-playing row. It finds the row's view holder by item name and the sound's player
 * slot in PlaybackState, and hands both to the adapter's play. It then marks the row's button
 * hidden in adapter.itemVisible and hides it on screen.
 */
package app.music.list;

import android.view.View;

import model.MusicItem;
import playback.PlaybackState;

/**
 * Listener for a now-playing row's play/pause button: plays that row's sound and
 * hides the button again, as the row's long press does.
 */
public final class PlayButtonClickListener implements View.OnClickListener {
    public final NowPlayingAdapter adapter;
    public final MusicItem item;

    public PlayButtonClickListener(NowPlayingAdapter adapter, MusicItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        NowPlayingViewHolder holder = (NowPlayingViewHolder) adapter.holders.get(item.name);
        // Precondition: the item is playing, so its name already maps to a slot.
        int slot = (Integer) PlaybackState.playingItems.get(item.name);
        adapter.play(holder, PlaybackState.players[slot]);
        adapter.itemVisible[NowPlayingAdapter.indexOf(adapter, item)] = false;
        holder.playPauseButton.setVisibility(View.INVISIBLE);
    }
}
