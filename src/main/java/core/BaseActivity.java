/*
 * Sets the saved language on the resources before the framework onCreate runs, so any layout a
 * subclass inflates afterwards gets strings in that language.
 */
package core;

import android.app.Activity;
import android.os.Bundle;

import storage.FavouriteStore;
import utils.CommonUtils;

/**
 * Base of both screens: the language chosen on the More screen ("selectedLanguage", "en" until one
 * is chosen) is applied before the screen loads its views.
 */
public class BaseActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        CommonUtils.applyLanguage(this, FavouriteStore.getInstance(getApplicationContext()).preferences.getString("selectedLanguage", "en"));
        super.onCreate(savedInstanceState);
    }
}
