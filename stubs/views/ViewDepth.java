// Stand-in for androidx ViewCompat.getZ: a view's depth.
package views;

import android.view.View;

public final class ViewDepth {
    public static float depth(View view) {
        return view.getZ();
    }
}
