// Stand-in for androidx LiveData under its obfuscated name: observers registered with an owner, each told every value set.
package androidx.lifecycle;

import android.app.Activity;
import android.os.Looper;

import java.util.AbstractMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class x_2 {
    // observer -> wrapper; copy on write, so an observer may be removed while the list is walked
    public final CopyOnWriteArrayList<Map.Entry<y_2, w_2>> b = new CopyOnWriteArrayList<>();

    // assertMainThread
    public static void a(String methodName) {
        if (!Looper.getMainLooper().isCurrentThread()) {
            throw new IllegalStateException("Cannot invoke " + methodName + " on a background thread");
        }
    }

    // observe(owner, observer)
    public void d(Object owner, y_2 observer) {
        a("observe");
        b.add(new AbstractMap.SimpleEntry<>(observer, new w_2(owner)));
    }

    // removeObserver
    public void i(y_2 observer) {
        a("removeObserver");
        b.removeIf(entry -> entry.getKey() == observer);
    }

    // An observer removed meanwhile is not told; one whose owner was destroyed is dropped.
    public void setValue(Object value) {
        a("setValue");
        for (Map.Entry<y_2, w_2> entry : b) {
            Object owner = entry.getValue().owner;
            if (owner instanceof Activity && ((Activity) owner).isDestroyed()) {
                b.remove(entry);
            } else if (b.contains(entry)) {
                entry.getKey().onChanged(value);
            }
        }
    }
}
