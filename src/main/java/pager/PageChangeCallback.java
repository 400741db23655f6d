/*
 * Every method is empty, so registering this listener leaves paging unchanged; the constructor
 * keeps neither argument.
 */
package pager;

import androidx.viewpager.widget.ViewPager;

/**
 * The main screen's own page change callback (kind 25 of its callbacks). It does no page work:
 * PageChangeListener refreshes the selected page.
 */
public final class PageChangeCallback implements ViewPager.OnPageChangeListener {

    public PageChangeCallback(int kind, Object owner) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrolled(float offset, int position) {
    }
}
