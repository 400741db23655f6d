// Stand-in for androidx ViewCompat's per-view map.
package views;

import java.util.WeakHashMap;

public final class ViewRegistry {
    public static final WeakHashMap viewMap = new WeakHashMap();
}
