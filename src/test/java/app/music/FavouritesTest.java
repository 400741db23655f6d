/*
 * Checks that sounds hearted from the now-playing strip appear on the favourites page in the order
 * they were hearted, and that they survive the activity being recreated. It also checks they can
 * be removed from the page one by one until the empty view shows again. The helpers reach the page
 * through the activity's static pager adapter, so they always read the current instance's page.
 */
package app.music;

import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordeno.nature.soothing.sounds.R;
import com.nordeno.nature.soothing.sounds.relaxationMusic.MyMusicActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.music.list.MusicItemViewHolder;
import app.music.list.NowPlayingViewHolder;

/** Hearted sounds on the favourites page, removal from it, the empty view. */
public class FavouritesTest extends MusicScreen {

    /**
     * Static, so after a recreate it returns the new activity's page.
     */
    static View page() {
        return MyMusicActivity.musicPagerAdapter.pageContainer;
    }

    // The sound names the favourites page shows.
    static List<String> shown(View view, List<String> names) {
        // Walks the tree depth first, so names come out in layout order, top row first.
        if (view.getId() == R.id.musicName) {
            names.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shown(((ViewGroup) view).getChildAt(i), names);
        }
        return names;
    }

    void heart(String name) {
        ((NowPlayingViewHolder) activity.nowPlayingAdapter.holders.get(name)).favouriteDisabledIcon.performClick();
        // Lets the page update posted to the main looper finish before the page is read.
        ShadowLooper.idleMainLooper();
    }

    // The favourites page's heart on its first row.
    void removeFirst() {
        ((MusicItemViewHolder) MyMusicActivity.musicPagerAdapter.pageView.holders.get(0)).favouriteIcon.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void heartedSoundsAreListedAndRemovalSticks() {
        assertEquals(View.VISIBLE, page().findViewById(R.id.empty).getVisibility());
        tap(1, 0);
        tap(2, 0);
        heart(name(1, 0));
        heart(name(2, 0));
        List<String> both = List.of(name(1, 0), name(2, 0));
        assertEquals(both, shown(page(), new ArrayList<>()));
        // The field is reassigned so that heart, tap and tearDown act on the new instance.
        activity = controller.recreate().get();
        assertEquals(both, shown(page(), new ArrayList<>()));

        removeFirst();
        // The removal must still hold after the screen pauses and resumes, not only on the row
        // taken off screen.
        controller.pause().resume();
        assertEquals(List.of(name(2, 0)), shown(page(), new ArrayList<>()));
        removeFirst();
        assertEquals(View.VISIBLE, page().findViewById(R.id.empty).getVisibility());
    }
}
