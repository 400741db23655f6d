// Stand-in for androidx ContextCompat.getDrawable: loads a drawable through the framework.
package androidx.core.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class ContextCompat {
    public static Drawable getDrawable(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
