package androidx.appcompat.widget;

import android.view.View;

import app.music.list.NowPlayingAdapter;
import app.music.list.NowPlayingViewHolder;
import model.MusicItem;
import playback.PlaybackState;

/**
 * The app's own listener for a now-playing row's play/pause button: plays that row's sound and
 * hides the button again, as the row's long press does.
 */
public final class c_2 implements View.OnClickListener {
    public final NowPlayingAdapter adapter;
    public final MusicItem item;

    public c_2(NowPlayingAdapter adapter, int kind, MusicItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        NowPlayingViewHolder holder = (NowPlayingViewHolder) adapter.holders.get(item.name);
        int slot = (Integer) PlaybackState.playingItems.get(item.name);
        adapter.play(holder, PlaybackState.players[slot]);
        adapter.itemVisible[NowPlayingAdapter.indexOf(adapter, item)] = false;
        holder.playPauseButton.setVisibility(View.INVISIBLE);
    }
}
