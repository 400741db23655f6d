// Stand-in for material AppBarLayout: a vertical LinearLayout that tells its offset listeners 0 when expanded and minus its scroll range when collapsed.
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class AppBarLayout extends LinearLayout {
    // offset listeners, created on first use
    public ArrayList<OnOffsetChangedListener> listeners;

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setExpanded(boolean expanded, boolean animate, boolean force) {
        // The bar never moves here and animate and force are ignored. Only the listeners hear the
        // offset, while material scrolls the bar to it.
        int offset = expanded ? 0 : -getTotalScrollRange();
        if (listeners != null) {
            for (OnOffsetChangedListener listener : new ArrayList<>(listeners)) {
                listener.onOffsetChanged(this, offset);
            }
        }
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    // The whole bar scrolls away.
    public int getTotalScrollRange() {
        return getHeight();
    }

    // Told the app bar's vertical offset.
    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }
}
