// Stand-in for ViewPager's LayoutParams: fixed children (decor) and the page index.
package pager;

import android.view.ViewGroup;

public final class PagerLayoutParams extends ViewGroup.LayoutParams {
    public boolean fixed;
    public int index;

    public PagerLayoutParams() {
        super(MATCH_PARENT, MATCH_PARENT);
    }
}
