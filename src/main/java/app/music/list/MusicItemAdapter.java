/*
 * Backs a RecyclerView of music items for one category, styled by playlistType, which picks icon
 * colours and row backgrounds. For playlistType 0 the item list is rebuilt from favourites:
 * buildItems gathers every item FavouriteStore marks from each category except the first.
 * onBindViewHolder calls buildItems on each bind, so the list is refilled once per pass through
 * the positions. Each bind records the holder by position, shows the playing style when
 * PlaybackState.playingItems holds the item's name, and attaches click listeners.
 * ItemClickListener then calls back into showPlayingState and clearPlayingState to restyle a
 * tapped row.
 */
package app.music.list;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.receiver.MultiActionClickListener;
import com.nordeno.nature.soothing.sounds.R;

import broadcast.LocalBroadcast;
import listener.ItemListener;
import model.MusicCategory;
import model.MusicItem;
import playback.PlaybackState;
import storage.FavouriteStore;

import java.util.ArrayList;
import java.util.HashMap;

public final class MusicItemAdapter extends RecyclerView.Adapter implements ItemListener {
    public final Context context;
    /**
     * This is the same list object as category.items, so buildItems clears and refills the
     * category's own list.
     */
    public final ArrayList items;
    public final MusicCategory category;
    public final FavouriteStore favourites;
    /**
     * Maps adapter position to the holder last bound there; binding another holder at the same
     * position replaces the entry.
     */
    public final HashMap holders;
    public  final ArrayList categories;

    /**
     * True once the favourites list has been built for the current pass. buildItems resets it
     * after the last position is bound, or when asked to, so the next bind rebuilds.
     */
    public boolean listBuilt = false;
    /**
     * A row that buildItems hides the next time it resets listBuilt; the reference is then
     * dropped.
     */
    public MusicItemViewHolder pendingHolder = null;
    public String skippedKey = null;

    /**
     * The background last fetched for playlistType; clearPlayingState restores rows to it.
     */
    public Drawable defaultBackground;

    /**
     * Type codes as mapped below: 0 favourites, 1 night, 2 ocean, 3 rain, 4 forest, 5 wind and
     * fire, 6 others; any other value falls back to night.
     */
    public final int playlistType;

    public MusicItemAdapter(
      Context context,
      ArrayList categories,
      MusicCategory category,
      int playlistType
    ) {
        this.context = context;
        this.categories = categories;
        this.category = category;
        this.items = category.items;
        LocalBroadcast.getInstance(context.getApplicationContext());
        this.playlistType = playlistType;
        this.favourites = FavouriteStore.getInstance(context.getApplicationContext());
        this.holders = new HashMap();

        Log.e("na", "chai na tomare");
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent means the row's root layout parameters are not resolved
        // against the RecyclerView.
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.item_music, (ViewGroup) null, false);
        return new MusicItemViewHolder(itemView);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        MusicItemViewHolder mh = (MusicItemViewHolder) holder;

        Log.e("execute", "on attach called");
        // Restarts the download arrow's endless rotation when a holder flagged as animating is
        // attached to the window again.
        if (mh.animating) {
            Log.e("execute", "on attach inside");
            Animation rotate = AnimationUtils.loadAnimation(context, R.anim.download_animation);
            mh.downloadArrow.startAnimation(rotate);
            rotate.setRepeatMode(Animation.RESTART);
            rotate.setRepeatCount(Animation.INFINITE);
            mh.animating = true;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        MusicItemViewHolder mh = (MusicItemViewHolder) holder;
        Log.e("viewpager", "" + position);

        // Favourites lists rebuild items before the get below, so position is read from the
        // rebuilt list.
        if (playlistType == 0) {
            mh.favouriteIcon.setVisibility(View.VISIBLE);
            buildItems(position, false);
        }
        else mh.favouriteIcon.setVisibility(View.GONE);

        mh.nowPlayingShadow.setVisibility(View.INVISIBLE);

        MusicItem mi = (MusicItem) this.items.get(position);
        String catName = category.name.toLowerCase();
        Log.e("executeBind", "execute : " + catName + " :  " + position + " : " + mi.name);
        String logInfo = "bind : " + catName;
        Log.e(logInfo, " : " + position);
        // ItemClickListener receives the item's urlIndex, not the adapter position, as its
        // position.
        int pos = mi.urlIndex;
        Log.e("musicpath", "" + pos);
        // Resets the row to the type's normal background first, because a reused holder may still
        // carry the playing style.
        defaultBackground= getItemBackground(playlistType);
        mh.itemBackground.setBackground(defaultBackground);
        mh.musicName.setText(mi.name);
        mh.musicIcon.setImageResource(mi.iconResId);

        holders.put(position, mh);

        if (PlaybackState.playingItems.containsKey(mi.name)) {
            showPlayingState(mh, getItemColor(playlistType));
        }

        mh.favouriteIcon.setOnClickListener(new MultiActionClickListener(
            this,
            mi,
            mh,
            2
        ));
        mh.itemBackground.setOnClickListener(new ItemClickListener(this, mh,  mi, pos));
    }

    @Override
    public int getItemCount() {
        String logInfo = "ItemCount : " + playlistType;
        Log.e(logInfo, "" + items.size());
        return items.size();
    }

    /**
     * Maps the same type codes as getItemBackground to a colour resource, which is used to tint
     * the icon of a playing row.
     */
    public int getItemColor(int playlistType) {
        switch(playlistType) {
            case 0:
                return this.context.getResources().getColor(R.color.favouriteItemColor);
            case 2:
                return this.context.getResources().getColor(R.color.ocenItemColor);
            case 4:
                return this.context.getResources().getColor(R.color.forestItemColor);
            case 3:
                return this.context.getResources().getColor(R.color.rainItemColor);
            case 1:
                return this.context.getResources().getColor(R.color.nightItemColor);
            case 5:
                return this.context.getResources().getColor(R.color.windAndFireItemColor);
            case 6:
                return this.context.getResources().getColor(R.color.othersItemiconColor);
            default:
                return this.context.getResources().getColor(R.color.nightItemColor);
        }
    }

    /**
     * Each call fetches the type's background drawable through ContextCompat; unknown types get
     * the night background.
     */
    public Drawable getItemBackground(int playlistType) {
        switch(playlistType) {
            case 0:
                return ContextCompat.getDrawable(
                        this.context,
                        R.drawable.music_item_favourite_bg
                );
            case 2:
                return ContextCompat.getDrawable(
                        this.context,
                        R.drawable.music_item_ocean_bg
                );
            case 4:
                return ContextCompat.getDrawable(
                        this.context,
                        R.drawable.music_item_forest_bg
                );
            case 3:
                return ContextCompat.getDrawable(
                        this.context,
                        R.drawable.music_item_rain_bg
                );
            case 1:
                return ContextCompat.getDrawable(
                        this.context,
                        R.drawable.music_item_night_bg
                );
            case 5:
                return ContextCompat.getDrawable(
                        this.context,
                        R.drawable.music_item_wind_and_fire_bg
                );
            case 6:
                return ContextCompat.getDrawable(
                        this.context,
                        R.drawable.music_item_others_bg
                );
            default:
                return ContextCompat.getDrawable(
                        this.context,
                        R.drawable.music_item_night_bg
                );
        }
    }

    /**
     * Rebuilds items only for playlistType 0, and only while listBuilt is false. It returns the
     * list in every case. For example, with categories [A, B, C] the loop visits B as i=1 and C as
     * i=2; item 4 of C gives the key "24".
     */
    public ArrayList buildItems(int position, boolean shouldDuplicate) {
        if (playlistType == 0) {
            if (!listBuilt) {
                if (playlistType == 0) {
                    this.items.clear();
                    ArrayList categories = this.categories;
                    // Index of the last category. Because the loop runs from 1 to this value, a
                    // list with zero or one category adds nothing.
                    int executes = categories.size() - 1;
                    Log.e("favCustom", "executes : " + executes);
                    for (int i = 1; i <= executes; ++i) {
                        ArrayList<MusicItem> items = ((MusicCategory) categories.get(i)).items;
                        int sizeItems = items.size();
                        Log.e("favCustom cate", "sizeItems : " + sizeItems);
                        for (int j = 0; j < sizeItems; ++j) {
                            // favourite key: category index followed by item index
                            String key = String.valueOf(i)+String.valueOf(j);
                            if (favourites.isFavourite(key)) {
                                // A favourite matching skippedKey is left out of this build and
                                // skippedKey is cleared, so it is skipped only once.
                                if (skippedKey != null && key.equals(skippedKey)) {
                                    skippedKey = null;
                                }
                                else {
                                    Log.e("favCustomItem", key);
                                    this.items.add(items.get(j));
                                    Log.e("ListDekhi", items.get(j).name);
                                }
                            }
                        }

                    }
                }
                listBuilt = true;
            }
            // Reaching the last index of the rebuilt list, or a call with shouldDuplicate, clears
            // listBuilt. For example, with 3 favourites, binding position 2 triggers the reset.
            if (position == items.size() - 1 || shouldDuplicate) {
                listBuilt = false;
                if (pendingHolder != null) {
                    pendingHolder.itemView.setVisibility(View.GONE);
                    pendingHolder = null;
                }
            }
        }
        return this.items;
    }

    /**
     * Gives a row the playing background, tints its icon with iconColor and shows the shadow;
     * clearPlayingState undoes each of these.
     */
    public static void showPlayingState(MusicItemViewHolder mh, int iconColor) {
        mh.itemBackground.setBackground(
            ContextCompat.getDrawable(
                mh.itemView.getContext(),
                R.drawable.music_item_playing_bg)
        );

        Drawable tintedPlayingIcon = mh.musicIcon.getDrawable();
        // mutate gives this drawable its own state, so the colour filter does not change other
        // views that share the icon resource.
        tintedPlayingIcon.mutate().setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
        mh.musicIcon.setImageDrawable(tintedPlayingIcon);

        mh.nowPlayingShadow.setVisibility(View.VISIBLE);
    }

    public void clearPlayingState(MusicItemViewHolder mh) {
        mh.nowPlayingShadow.setVisibility(View.INVISIBLE);
        mh.itemBackground.setBackground(defaultBackground);

        Drawable tintedPlayingIcon = mh.musicIcon.getDrawable();
        // Tints the icon white in place of the playing colour; the filter stays on the drawable
        // until it is set again.
        tintedPlayingIcon.mutate().setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
        mh.musicIcon.setImageDrawable(tintedPlayingIcon);
    }
}
