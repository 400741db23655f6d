/*
 * Sets the left and right offsets of every child to spacing and leaves top and bottom as given.
 * With spacing 8, neighbours end up 16 px apart and the ends are inset by 8.
 */
package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the rows of a horizontal list apart: spacing px on each side of every row.
 */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view) {
        outRect.left = spacing;
        outRect.right = spacing;
    }
}
