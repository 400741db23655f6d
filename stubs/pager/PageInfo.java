// Stand-in for ViewPager's page record: the page's position.
package pager;

public final class PageInfo {
    public int index;
}
