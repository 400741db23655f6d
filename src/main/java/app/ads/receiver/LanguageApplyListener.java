/*
 * Handles the confirm and cancel buttons of MoreActivity's language dialog. Action 0 only closes
 * the dialog. Any other action closes it and turns the index that LanguageRadioListener wrote to
 * selectedLanguageIndex into a language code. If that code differs from the stored one, it saves
 * the code, sets a changed flag, applies the locale and recreates the activity so the screen
 * reloads in the new language.
 */
package app.ads.receiver;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;
import android.view.View;

import com.nordeno.nature.soothing.sounds.more.MoreActivity;

import androidx.appcompat.app.AlertDialog;

import utils.CommonUtils;

import java.util.Locale;

public final class LanguageApplyListener implements View.OnClickListener {
    public final int action;
    public final AlertDialog dialog;

    public final MoreActivity activity;

    public LanguageApplyListener(MoreActivity activity, AlertDialog dialog, int i) {
        this.activity = activity;
        this.dialog = dialog;
        this.action = i;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            default:
                this.dialog.dismiss();
                String lang;
                // Indices 0 to 6 follow the radio order in LanguageRadioListener; any other value
                // returns without saving anything.
                switch (this.activity.selectedLanguageIndex) {
                    case 0:
                        lang = "en";
                        break;
                    case 1:
                        lang = "pt";
                        break;
                    case 2:
                        lang = "it";
                        break;
                    case 3:
                        lang = "ru";
                        break;
                    case 4:
                        lang = "ko";
                        break;
                    case 5:
                        lang = "fr";
                        break;
                    case 6:
                        lang = "tr";
                        break;
                    default:
                        return;
                }
                // Picking the language already stored, taken as "en" when none is saved, changes
                // nothing and skips the recreate.
                if (!lang.equals(this.activity.preferenceStore.preferences.getString("selectedLanguage", "en"))) {
                    // The change flag is written before the new code, each with its own apply().
                    this.activity.preferenceStore.editor.putBoolean("islanguagechangedKey", true);
                    this.activity.preferenceStore.editor.apply();
                    this.activity.preferenceStore.editor.putString("selectedLanguage", lang);
                    this.activity.preferenceStore.editor.apply();
                    CommonUtils.applyLanguage(this.activity, lang);
                    String language = Locale.getDefault().getLanguage();
                    Log.e("language", "display : " + language);
                    if (lang.equals("language_not_selected")) {
                        CommonUtils.applyLanguage(this.activity, language);
                    } else {
                        // Also sets the JVM default locale, so later Locale.getDefault() calls see
                        // the new language.
                        final Locale loc = new Locale(lang);
                        Locale.setDefault(loc);
                        final Resources res = this.activity.getResources();
                        final Configuration conf = new Configuration(res.getConfiguration());
                        conf.setLocale(loc);
                        this.activity.createConfigurationContext(conf);
                    }
                    // Recreating rebuilds the activity's views with the language applied above.
                    this.activity.recreate();
                    return;
                }
                return;
            case 0:
                this.dialog.dismiss();
        }
    }
}
