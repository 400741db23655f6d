// Stand-in for androidx LiveData: observers registered with an owner, each told every value set.
package androidx.lifecycle;

import android.app.Activity;
import android.os.Looper;

import java.util.AbstractMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class LiveData {
    // observer -> wrapper; copy on write, so an observer may be removed while the list is walked
    public final CopyOnWriteArrayList<Map.Entry<Observer, ObserverWrapper>> mObservers = new CopyOnWriteArrayList<>();

    public static void assertMainThread(String methodName) {
        if (!Looper.getMainLooper().isCurrentThread()) {
            throw new IllegalStateException("Cannot invoke " + methodName + " on a background thread");
        }
    }

    public void observe(Object owner, Observer observer) {
        assertMainThread("observe");
        // A repeat observer is added again; the library ignores it.
        mObservers.add(new AbstractMap.SimpleEntry<>(observer, new ObserverWrapper(owner)));
    }

    public void removeObserver(Observer observer) {
        assertMainThread("removeObserver");
        mObservers.removeIf(entry -> entry.getKey() == observer);
    }

    // An observer removed meanwhile is not told; one whose owner was destroyed is dropped.
    protected void setValue(Object value) {
        assertMainThread("setValue");
        // Observers of stopped owners are told too; the library tells only those whose owner is at
        // least started.
        for (Map.Entry<Observer, ObserverWrapper> entry : mObservers) {
            Object owner = entry.getValue().owner;
            if (owner instanceof Activity && ((Activity) owner).isDestroyed()) {
                mObservers.remove(entry);
            } else if (mObservers.contains(entry)) {
                entry.getKey().onChanged(value);
            }
        }
    }

    // The owner an observer was registered with.
    public static class ObserverWrapper {
        public final Object owner;

        public ObserverWrapper(Object owner) {
            this.owner = owner;
        }

        public boolean isAttachedTo(Object owner) {
            return this.owner == owner;
        }
    }
}
