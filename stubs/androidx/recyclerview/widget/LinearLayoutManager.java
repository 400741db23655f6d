// Stand-in for androidx LinearLayoutManager: the orientation in which a RecyclerView lays out its rows.
package androidx.recyclerview.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class LinearLayoutManager {
    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;
    public static final int VERTICAL = LinearLayout.VERTICAL;
    public final int orientation;

    /**
     * reverse is ignored in this stub, while androidx lays the rows out from the end when it is
     * true.
     */
    public LinearLayoutManager(Context context, int orientation, boolean reverse) {
        this.orientation = orientation;
    }
}
