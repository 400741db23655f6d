// Stand-in for material TabLayout: a scrolling row of text tabs, one per ViewPager page title; a tap switches the page and the selected tab follows the pager.
package com.google.android.material.tabs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

public class TabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    public final LinearLayout tabs;
    public ColorStateList tabTextColors;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    // A tab's text takes the selected colour while it is selected.
    public static ColorStateList createColorStateList(int normal, int selected) {
        return new ColorStateList(new int[][] {{android.R.attr.state_selected}, {}}, new int[] {selected, normal});
    }

    // Taken by the tabs setupWithViewPager makes.
    public void setTabTextColors(ColorStateList colors) {
        // Tabs that already exist keep their old colours here, while material updates them too.
        tabTextColors = colors;
    }

    public void setupWithViewPager(ViewPager pager) {
        tabs.removeAllViews();
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        // A pager with no adapter throws here, while material then shows no tabs. Tabs are not
        // remade when the adapter's data changes.
        for (int position = 0; position < pager.adapter.getCount(); position++) {
            TextView tab = new TextView(getContext());
            tab.setText(pager.adapter.getPageTitle(position));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding, padding, padding);
            if (tabTextColors != null) {
                tab.setTextColor(tabTextColors);
            }
            int page = position;
            tab.setOnClickListener(view -> pager.setCurrentItem(page));
            tabs.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        onPageSelected(pager.getCurrentItem());
        // Each call adds one more listener here, while material first removes the listener from
        // the previous setup.
        pager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setSelected(i == position);
        }
        View tab = tabs.getChildAt(position);
        if (tab != null) {
            post(() -> scrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(float offset, int position) {
    }
}
