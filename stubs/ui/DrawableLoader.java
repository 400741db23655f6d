// Stand-in for androidx ContextCompat.getDrawable: loads a drawable through the framework.
package ui;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class DrawableLoader {
    public static Drawable load(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
