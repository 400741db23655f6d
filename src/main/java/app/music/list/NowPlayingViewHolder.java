/*
 * Holds the views of one now-playing row, looked up once by id when the holder is built.
 * ItemClickListener and ItemLongClickListener switch playPauseButton between VISIBLE and INVISIBLE
 * on these holders.
 */
package app.music.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nordeno.nature.soothing.sounds.R;

public final class NowPlayingViewHolder extends RecyclerView.ViewHolder {
    public final ImageView nowPlayingIcon;
    public final RelativeLayout nowPlayingLayout;
    public final SeekBar seekBar;
    public final TextView musicName;
    public final ImageView playPauseButton;
    /**
     * Keeps the inflated row view itself, the same view RecyclerView.ViewHolder exposes as
     * itemView.
     */
    public final View root;
    public final ImageView favouriteDisabledIcon;
    public final LinearLayout parentLayout;

    public NowPlayingViewHolder(View root) {
        super(root);
        seekBar = root.findViewById(R.id.seekBarMusic);
        parentLayout = root.findViewById(R.id.seekbarFather);
        this.root = root;
        nowPlayingIcon = root.findViewById(R.id.id_music_now_playing_icon);
        playPauseButton = root.findViewById(R.id.id_music_now_playing_playPause);
        musicName = root.findViewById(R.id.id_music_now_playing_music_name);
        nowPlayingLayout = root.findViewById(R.id.id_now_playing_relative_layout);
        favouriteDisabledIcon = root.findViewById(R.id.favourite_disabled);
    }
}
