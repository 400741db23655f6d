/*
 * Starts the main screen on its own, without the MusicScreen fixture. It checks the tab strip's
 * titles, that the pager opens on the second page with the now-playing strip hidden, and which
 * sounds each page shows as tabs are clicked. Sound names are read only from musicName views that
 * are currently shown, so views in hidden parts of the tree do not count.
 */
package app.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordeno.nature.soothing.sounds.R;
import com.nordeno.nature.soothing.sounds.relaxationMusic.MyMusicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainScreenPagesTest {
    // A tab per category, the night page first with its sounds, the strip hidden.
    @Test
    public void startShowsATabPerCategoryAndTheSelectedPagesSounds() {
        MyMusicActivity activity = Robolectric.buildActivity(MyMusicActivity.class).setup().get();
        // Every child of the strip is read as a TextView: one title per tab, in order.
        ViewGroup tabs = activity.homeTabLayout.tabs;
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            titles.add(((TextView) tabs.getChildAt(i)).getText().toString());
        }
        assertEquals(Arrays.asList("Favourites", "Night", "Ocean", "Rain", "Forest", "Wind and Fire", "Others"), titles);
        // Page 1 is the second title, Night, whose sounds are expected first.
        assertEquals(1, activity.musicViewPager.getCurrentItem());
        assertEquals(View.GONE, activity.nowPlayingHolder.getVisibility());
        assertEquals(Arrays.asList("Crickets", "Owls"), shownSounds(activity.musicViewPager, new ArrayList<>()));

        // Tab 3 is Rain in the titles above, and clicking it moves the pager to that page.
        tabs.getChildAt(3).performClick();
        assertEquals(Arrays.asList("Light Rain", "Thunder"), shownSounds(activity.musicViewPager, new ArrayList<>()));

        // no favourites yet: the favourites page shows its empty view
        tabs.getChildAt(0).performClick();
        assertEquals(0, shownSounds(activity.musicViewPager, new ArrayList<>()).size());
        assertTrue(MyMusicActivity.musicPagerAdapter.pageContainer.findViewById(R.id.empty).isShown());
    }

    private static List<String> shownSounds(View view, List<String> names) {
        // isShown is false if this view or any ancestor is not visible, which leaves out names in
        // hidden parts of the tree. A matching view is not searched any further.
        if (view.getId() == R.id.musicName && view.isShown()) {
            names.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shownSounds(((ViewGroup) view).getChildAt(i), names);
            }
        }
        return names;
    }
}
