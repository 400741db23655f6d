// Stand-in for a RecyclerView task record (ordered by ViewComparator kind 1): flag a, ints b and c, and its object d.
package androidx.recyclerview.widget;

public final class r_2 {
    public boolean a;
    public int b;
    public int c;
    public Object d;
}
