package pager;

/**
 * The main screen's own page change callback (kind 25 of its callbacks). The first commit gives it
 * no page work, so it only listens; PageChangeListener refreshes the selected page.
 */
public final class PageChangeCallback implements PageListener {
    public final int kind;
    public final Object owner;

    public PageChangeCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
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
