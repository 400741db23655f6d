// Stand-in for androidx ViewPager: a FrameLayout showing a PagerAdapter's current page full size, keeping the pages within the offscreen limit made.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ViewPager extends FrameLayout {
    // page listeners, created on first use
    public ArrayList<OnPageChangeListener> mOnPageChangeListeners;
    public PagerAdapter adapter;
    public int currentItem;
    public int offscreenPageLimit = 1;
    // position -> the adapter's object for that page
    public final HashMap<Integer, Object> pages = new HashMap<>();

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // A new adapter starts again at page 0; null destroys the pages.
    public void setAdapter(PagerAdapter adapter) {
        for (Map.Entry<Integer, Object> page : pages.entrySet()) {
            this.adapter.destroyItem(this, page.getKey(), page.getValue());
        }
        pages.clear();
        this.adapter = adapter;
        currentItem = 0;
        populate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        boolean changed = item != currentItem;
        // item is not clamped in this stub, so no page may be found for it. androidx clamps it to
        // between 0 and getCount() minus 1.
        currentItem = item;
        populate();
        if (changed && mOnPageChangeListeners != null) {
            for (OnPageChangeListener listener : new ArrayList<>(mOnPageChangeListeners)) {
                listener.onPageSelected(item);
            }
        }
    }

    public void setOffscreenPageLimit(int limit) {
        // A limit below 1 is kept as given here, while androidx raises it to 1.
        offscreenPageLimit = limit;
        populate();
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        if (mOnPageChangeListeners == null) {
            mOnPageChangeListeners = new ArrayList<>();
        }
        mOnPageChangeListeners.add(listener);
    }

    // Makes the pages within the limit of the current one, destroys the others, shows the current.
    public void populate() {
        if (adapter == null) {
            return;
        }
        int first = Math.max(0, currentItem - offscreenPageLimit);
        int last = Math.min(adapter.getCount() - 1, currentItem + offscreenPageLimit);
        Iterator<Map.Entry<Integer, Object>> made = pages.entrySet().iterator();
        while (made.hasNext()) {
            Map.Entry<Integer, Object> page = made.next();
            if (page.getKey() < first || page.getKey() > last) {
                adapter.destroyItem(this, page.getKey(), page.getValue());
                made.remove();
            }
        }
        for (int position = first; position <= last; position++) {
            if (!pages.containsKey(position)) {
                pages.put(position, adapter.instantiateItem(this, position));
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only the current page is visible and pages switch at once with no swipe, so
            // onPageScrolled and onPageScrollStateChanged are never called here.
            child.setVisibility(adapter.isViewFromObject(child, pages.get(currentItem)) ? VISIBLE : GONE);
        }
    }

    // Told of a pager's page changes.
    public interface OnPageChangeListener {
        void onPageScrollStateChanged(int state);

        void onPageSelected(int position);

        void onPageScrolled(float offset, int position);
    }

    // A page's record: its position.
    public static final class ItemInfo {
        public int position;
    }

    // Decor children stay fixed; pages are ordered by position.
    public static final class LayoutParams extends ViewGroup.LayoutParams {
        public boolean isDecor;
        public int position;

        public LayoutParams() {
            super(MATCH_PARENT, MATCH_PARENT);
        }
    }
}
