package app.layout;

import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class CoordinatorPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final CoordinatorLayout layout;

    public CoordinatorPreDrawListener(CoordinatorLayout layout) {
        this.layout = layout;
    }

    /**
     * Runs the layout's pre-draw pass over its dependent views before each frame. Returning true lets the draw go ahead.
     */
    @Override
    public final boolean onPreDraw() {
        this.layout.onChildViewsChanged(CoordinatorLayout.EVENT_PRE_DRAW);

        return true;
    }
}
