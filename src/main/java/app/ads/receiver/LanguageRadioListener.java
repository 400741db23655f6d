/*
 * Records which language radio button is checked as an index on MoreActivity.
 * LanguageApplyListener later turns that index into a language code when the dialog is confirmed.
 */
package app.ads.receiver;

import android.widget.RadioGroup;

import com.nordeno.nature.soothing.sounds.R;
import com.nordeno.nature.soothing.sounds.more.MoreActivity;

public final class LanguageRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final MoreActivity activity;

    public LanguageRadioListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        MoreActivity moreActivity = this.activity;
        // Indices 0 to 6 must stay in step with the switch in LanguageApplyListener; an id not
        // listed leaves the previous index unchanged.
        if (checkedId == R.id.rbEnglish) {
            moreActivity.selectedLanguageIndex = 0;
        } else if (checkedId == R.id.rbPortugese) {
            moreActivity.selectedLanguageIndex = 1;
        } else if (checkedId == R.id.rbItalian) {
            moreActivity.selectedLanguageIndex = 2;
        } else if (checkedId == R.id.rbRussian) {
            moreActivity.selectedLanguageIndex = 3;
        } else if (checkedId == R.id.rbKorean) {
            moreActivity.selectedLanguageIndex = 4;
        } else if (checkedId == R.id.rbFrance) {
            moreActivity.selectedLanguageIndex = 5;
        } else if (checkedId == R.id.rbTurkish) {
            moreActivity.selectedLanguageIndex = 6;
        }
    }
}
