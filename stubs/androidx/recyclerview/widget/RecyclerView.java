// Stand-in for androidx RecyclerView: a scrolling LinearLayout that makes and binds one row per adapter item, rebinds them on a change and drops a removed row.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

public class RecyclerView extends FrameLayout {
    public final LinearLayout rows;
    public final ArrayList<ViewHolder> holders = new ArrayList<>();
    public final ArrayList<ItemDecoration> decorations = new ArrayList<>();
    public Adapter adapter;
    public ItemAnimator itemAnimator;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
    }

    // The rows scroll in the layout manager's orientation; without one nothing shows.
    public void setLayoutManager(LinearLayoutManager layout) {
        // A second call throws in this stub, because rows already has a parent. androidx lets the
        // layout manager be replaced.
        rows.setOrientation(layout.orientation);
        FrameLayout scroller = layout.orientation == LinearLayoutManager.HORIZONTAL
                ? new HorizontalScrollView(getContext()) : new ScrollView(getContext());
        scroller.addView(rows);
        addView(scroller);
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.mObservable.unregisterObserver(this);
        }
        rows.removeAllViews();
        holders.clear();
        this.adapter = adapter;
        // A null adapter throws here, while androidx accepts null and clears the list.
        adapter.mObservable.registerObserver(this);
        bindRows();
    }

    public void setItemAnimator(ItemAnimator animator) {
        itemAnimator = animator;
    }

    public ItemAnimator getItemAnimator() {
        return itemAnimator;
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        for (ViewHolder holder : holders) {
            decorate(holder.itemView, decoration);
        }
    }

    // Binds every position again, making rows the list lacks and dropping those past its end.
    public void bindRows() {
        int position = 0;
        // Every item gets a row here, whether it is on screen or not. androidx makes rows only for
        // the visible part and reuses them.
        for (; position < adapter.getItemCount(); position++) {
            boolean made = position == holders.size();
            ViewHolder holder = made ? adapter.onCreateViewHolder(this, 0) : holders.get(position);
            holder.position = position;
            adapter.onBindViewHolder(holder, position);
            if (made) {
                holders.add(holder);
                rows.addView(holder.itemView);
                for (ItemDecoration decoration : decorations) {
                    decorate(holder.itemView, decoration);
                }
                adapter.onViewAttachedToWindow(holder);
            }
        }
        while (holders.size() > position) {
            rows.removeView(holders.remove(holders.size() - 1).itemView);
        }
    }

    // The rows after the removed one keep their binding and move up a position.
    public void removeRow(int position) {
        ViewHolder gone = holders.remove(position);
        for (int i = position; i < holders.size(); i++) {
            holders.get(i).position = i;
        }
        if (itemAnimator != null) {
            itemAnimator.animateRemove(rows, gone.itemView);
        } else {
            rows.removeView(gone.itemView);
        }
    }

    // A decoration's offsets are added to the row's margins.
    public void decorate(View row, ItemDecoration decoration) {
        // Offsets are added to the margins once, when the row is made or the decoration is added.
        // androidx asks for them again at each layout and keeps them apart from the margins.
        Rect offsets = new Rect();
        decoration.getItemOffsets(offsets, row);
        MarginLayoutParams params = (MarginLayoutParams) row.getLayoutParams();
        params.setMargins(params.leftMargin + offsets.left, params.topMargin + offsets.top,
                params.rightMargin + offsets.right, params.bottomMargin + offsets.bottom);
        row.setLayoutParams(params);
    }

    public abstract static class Adapter {
        public final AdapterDataObservable mObservable = new AdapterDataObservable();

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract int getItemCount();

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public void onViewAttachedToWindow(ViewHolder holder) {
        }

        public final void notifyDataSetChanged() {
            mObservable.notifyChanged();
        }

        public final void notifyItemRemoved(int position) {
            mObservable.notifyItemRemoved(position);
        }
    }

    // The lists showing an adapter, told of its changes.
    public static final class AdapterDataObservable extends android.database.Observable<RecyclerView> {
        /**
         * Rows are rebound as soon as notify is called, while androidx waits for the next layout
         * pass.
         */
        public void notifyChanged() {
            for (RecyclerView list : new ArrayList<>(mObservers)) {
                list.bindRows();
            }
        }

        public void notifyItemRemoved(int position) {
            for (RecyclerView list : new ArrayList<>(mObservers)) {
                list.removeRow(position);
            }
        }
    }

    public static class ViewHolder {
        public final View itemView;
        public int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }

        // Rows here stay at their own position and are never handed to another, so there is
        // nothing to hold back.
        public final void setIsRecyclable(boolean recyclable) {
        }
    }

    // Durations in ms; only removals are animated here.
    public static class ItemAnimator {
        public long mAddDuration = 120;
        public long mRemoveDuration = 120;

        // The row leaves the list at once and fades out in its overlay.
        public ViewPropertyAnimator animateRemove(ViewGroup list, View row) {
            list.getOverlay().add(row);
            return row.animate().alpha(0f).setDuration(mRemoveDuration).withEndAction(() -> list.getOverlay().remove(row));
        }
    }

    public abstract static class ItemDecoration {
        public abstract void getItemOffsets(Rect outRect, View view);
    }
}
