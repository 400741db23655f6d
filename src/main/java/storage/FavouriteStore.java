/*
 * Wraps the private appPreferences file: favourite flags read false and the timer hour reads 0
 * until written. Each getInstance call builds a new wrapper with its own editor.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings: favourite flags keyed by category index and item index, the sleep timer's
 * last hour and minute, and the values other screens keep through editor.
 */
public final class FavouriteStore {
    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    private FavouriteStore(Context context) {
        this.preferences = context.getSharedPreferences("appPreferences", Context.MODE_PRIVATE);
        // One editor per wrapper, reused by every setter.
        this.editor = preferences.edit();
    }

    // The framework keeps one SharedPreferences per name, so every store shares the same values.
    public static FavouriteStore getInstance(Context context) {
        return new FavouriteStore(context);
    }

    public boolean isFavourite(String key) {
        // Keys never written read as not favourite.
        return preferences.getBoolean(key, false);
    }

    // True once the flag is written.
    public boolean setFavourite(String key, boolean favourite) {
        // commit writes synchronously and reports success, unlike the timer setters' apply, which
        // returns at once and writes in the background.
        return editor.putBoolean(key, favourite).commit();
    }

    public void setTimerHour(int hour) {
        editor.putInt("HourOFTimerExpire", hour).apply();
    }

    // The minute picker's index, read back directly under this key.
    public void setTimerMinute(int minute) {
        editor.putInt("MinuteOFTimerExpire", minute).apply();
    }

    public int getTimerHours() {
        return preferences.getInt("HourOFTimerExpire", 0);
    }
}
