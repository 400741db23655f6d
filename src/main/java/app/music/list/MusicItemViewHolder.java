/*
 * Holds the views of one music item row, found once by id when the holder is built, so that
 * MusicItemAdapter and ItemClickListener can style them and attach listeners.
 */
package app.music.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nordeno.nature.soothing.sounds.R;

public final class MusicItemViewHolder extends RecyclerView.ViewHolder {
    public final ViewGroup itemBackground;
    public final ImageView downloadArrow;
    public final ImageView musicIcon;
    public final TextView musicName;
    public final ImageView nowPlayingShadow;
    public final ImageView favouriteIcon;
    /**
     * Read by MusicItemAdapter.onViewAttachedToWindow; false by default, so a new holder starts
     * without the arrow rotating.
     */
    public boolean animating = false;

    public MusicItemViewHolder(View root) {
        super(root);
        itemBackground = root.findViewById(R.id.music_item_bg);
        downloadArrow = root.findViewById(R.id.id_ic_download_arrow);
        ImageView downloadCircle = root.findViewById(R.id.downloadCircle);
        musicIcon = root.findViewById(R.id.musicIcon);
        musicName = root.findViewById(R.id.musicName);
        favouriteIcon = root.findViewById(R.id.favourite_enabled);
        nowPlayingShadow = root.findViewById(R.id.nowPlayingShadowImage);
    }
}
