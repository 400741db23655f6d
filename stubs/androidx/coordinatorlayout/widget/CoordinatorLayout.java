// Stand-in for androidx CoordinatorLayout: a frame of children, with its pass over dependent views before drawing.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {
    public static final int EVENT_PRE_DRAW = 0;

    public CoordinatorLayout(Context context) {
        super(context);
    }

    // No child here depends on another, so the pass has nothing to move.
    public void onChildViewsChanged(int type) {
    }
}
