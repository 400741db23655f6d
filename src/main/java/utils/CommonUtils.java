/*
 * Changes the locale on the given context's resources, so strings loaded from them afterwards
 * follow the language code, such as en, BaseActivity's default.
 */
package utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public final class CommonUtils {

    /** Sets the language's locale on the context's resources, so its strings load in that language. */
    public static void applyLanguage(Context context, String language) {
        Resources res = context.getResources();
        Configuration conf = res.getConfiguration();
        conf.setLocale(new Locale(language));
        res.updateConfiguration(conf, res.getDisplayMetrics());
    }
}
