package app.layout;

import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class CoordinatorPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final CoordinatorLayout layout;

    public CoordinatorPreDrawListener(CoordinatorLayout layout) {
        this.layout = layout;
    }

    /**
     * Calls layout.p(0) before each frame. Returning true lets the draw go ahead.
     */
    @Override
    public final boolean onPreDraw() {
        this.layout.p(0);

        return true;
    }
}
