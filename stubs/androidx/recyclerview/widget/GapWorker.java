// Stand-in for androidx RecyclerView's GapWorker: its prefetch task record (ordered by ViewComparator kind 1).
package androidx.recyclerview.widget;

public final class GapWorker {
    public static final class Task {
        public boolean immediate;
        public int viewVelocity;
        public int distanceToItem;
        // the list to prefetch in; null once the task is spent
        public Object view;
    }
}
