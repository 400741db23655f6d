// Stand-in for androidx ViewPager.OnPageChangeListener: told of a pager's page changes.
package pager;

public interface PageListener {
    void onPageScrollStateChanged(int state);

    void onPageSelected(int position);

    void onPageScrolled(float offset, int position);
}
