// Stand-in for material AppBarLayout: a vertical LinearLayout that tells its offset listeners 0 when expanded and minus its scroll range when collapsed.
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;

import appbar.OffsetListener;

public class AppBarLayout extends LinearLayout {
    // offset listeners, created on first use
    public ArrayList<OffsetListener> w;

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    // setExpanded(expanded, animate, force)
    public void e(boolean expanded, boolean animate, boolean force) {
        int offset = expanded ? 0 : -getTotalScrollRange();
        if (w != null) {
            for (OffsetListener listener : new ArrayList<>(w)) {
                listener.onOffsetChanged(this, offset);
            }
        }
    }

    // addOnOffsetChangedListener
    public void a(OffsetListener listener) {
        if (w == null) {
            w = new ArrayList<>();
        }
        w.add(listener);
    }

    // The whole bar scrolls away.
    public int getTotalScrollRange() {
        return getHeight();
    }
}
