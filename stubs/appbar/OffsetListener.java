// Stand-in for material AppBarLayout.OnOffsetChangedListener: told the app bar's vertical offset.
package appbar;

import com.google.android.material.appbar.AppBarLayout;

public interface OffsetListener {
    void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
}
