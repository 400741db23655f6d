// Stand-in for androidx ViewCompat: a view's depth, and its per-view map.
package androidx.core.view;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewCompat {
    public static final WeakHashMap sViewPropertyAnimatorMap = new WeakHashMap();

    public static float getZ(View view) {
        return view.getZ();
    }
}
