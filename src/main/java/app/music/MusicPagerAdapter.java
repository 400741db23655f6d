/*
 * ViewPager adapter with one page per MusicCategory in musicList. Each page inflates music_page,
 * gets a vertical list backed by a MusicItemAdapter, and shows either the list or an empty view.
 * Adapters are kept by position in pageViews, which PageChangeListener uses to refresh the
 * selected page. The page-0 adapter and view are also kept in pageView and pageContainer, which
 * MusicDataObserver uses to update the favourites list.
 */
package app.music;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.nordeno.nature.soothing.sounds.R;
import com.nordeno.nature.soothing.sounds.relaxationMusic.MyMusicActivity;

import app.music.list.MusicItemAdapter;

import listener.ItemListener;
import model.MusicCategory;
import startup.ContextInitializer;

import java.util.ArrayList;
import java.util.HashMap;

public final class MusicPagerAdapter extends PagerAdapter implements ItemListener {
    /**
     * Set only when position 0 is instantiated; null until then.
     */
    public ViewGroup pageContainer;
    public final Context context;
    public MusicItemAdapter pageView;
    /**
     * An entry is replaced when its page is instantiated again; destroyItem does not remove it.
     */
    public final HashMap<Integer, MusicItemAdapter> pageViews;
    public final ArrayList musicList;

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
        // One page per category entry.
        return this.musicList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewGroup page = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.music_page, container, false);
        MusicItemAdapter adapter = new MusicItemAdapter(context, musicList, (MusicCategory) musicList.get(position), position);
        RecyclerView list = page.findViewById(R.id.item_recyclerView_for_music);
        list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // buildItems fills the favourites page and hands other pages their list unchanged
        boolean empty = adapter.buildItems(0, false).isEmpty();
        list.setAdapter(adapter);
        // The list and the empty view are toggled as a pair, so exactly one of them is visible.
        list.setVisibility(empty ? View.GONE : View.VISIBLE);
        page.findViewById(R.id.empty).setVisibility(empty ? View.VISIBLE : View.GONE);
        pageViews.put(position, adapter);
        if (position == 0) {
            pageView = adapter;
            pageContainer = page;
        }
        // The page is added and then returned as the key, which isViewFromObject compares by
        // identity.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only the view is removed; its adapter stays reachable through pageViews.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The tab title is the category's name at that position.
        return ((MusicCategory) musicList.get(position)).name;
    }
}
