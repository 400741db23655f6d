// Stand-in for androidx RecyclerView.Adapter under its obfuscated names: a() item count, e() bind, c() all changed, d() one removed.
package androidx.recyclerview.widget;

public abstract class g0_2 extends RecyclerView.Adapter {
    public abstract int a();

    public abstract void e(g1_2 holder, int position);

    @Override
    public int getItemCount() {
        return a();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        e(holder, position);
    }

    public final void c() {
        observable.notifyChanged();
    }

    public final void d(int position) {
        notifyRemoved(position);
    }
}
