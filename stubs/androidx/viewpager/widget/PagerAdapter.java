// Stand-in for androidx PagerAdapter: makes and destroys a ViewPager's pages and names them.
package androidx.viewpager.widget;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    public abstract int getCount();

    // Adds the page for position to container and returns the object standing for it.
    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract void destroyItem(ViewGroup container, int position, Object object);

    public abstract boolean isViewFromObject(View view, Object object);

    /**
     * This is abstract here, while androidx returns a null title by default.
     */
    public abstract CharSequence getPageTitle(int position);
}
