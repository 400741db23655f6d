// Stand-in for androidx RecyclerView.ViewHolder under its obfuscated name: the row type g0_2 makes and binds (RecyclerView.ViewHolder holds the row).
package androidx.recyclerview.widget;

public abstract class g1_2 {
}
