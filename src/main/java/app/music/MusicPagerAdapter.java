package app.music;

import android.content.Context;
import android.view.ViewGroup;

import com.nordeno.nature.soothing.sounds.R;
import com.nordeno.nature.soothing.sounds.relaxationMusic.MyMusicActivity;

import app.music.list.MusicItemAdapter;

import listener.ItemListener;
import pager.PageAdapter;
import startup.ContextInitializer;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Pager adapter with one page per musicList entry. pageViews maps a page position to its
 * MusicItemAdapter so listeners can refresh a page.
 */
public final class MusicPagerAdapter extends PageAdapter implements ItemListener {
    public ViewGroup pageContainer;
    public final Context context;
    public MusicItemAdapter pageView;
    public final HashMap<Integer, MusicItemAdapter> pageViews;
    public final ArrayList musicList;

    /**
     * The context must be a MyMusicActivity, or the cast throws ClassCastException.
     */
    public MusicPagerAdapter(Context context, ArrayList musicList) {
        ArrayList bgList = new ArrayList<>();
        this.context = context;
        MyMusicActivity activity = (MyMusicActivity) context;
        ContextInitializer.initialize(context.getApplicationContext());
        bgList.add(Integer.valueOf(R.color.rainColor));
        bgList.add(Integer.valueOf(R.color.ocenColor));
        bgList.add(Integer.valueOf(R.color.nightColor));
        bgList.add(Integer.valueOf(R.color.melodyColor));
        bgList.add(Integer.valueOf(R.color.windAndFireColor));
        this.pageViews = new HashMap<>();
        this.musicList = musicList;
    }

    @Override
    public final int getCount() {
        // The page count follows the list size, so an empty list gives no pages.
        return this.musicList.size();
    }
}
