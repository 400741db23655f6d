/*
 * Watches timer-dialog picker values and enables or disables the picker stored in this listener.
 * For actions 0 and 1 and any other action, a new value of 24 disables it; otherwise it is enabled
 * again.
 */
package app.ads.receiver;

import android.util.Log;
import android.widget.NumberPicker;

public final class PickerValueListener implements NumberPicker.OnValueChangeListener {
    public final int action;
    public final NumberPicker picker;

    public PickerValueListener(NumberPicker picker, int i) {
        this.action = i;
        this.picker = picker;
    }

    @Override
    public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        switch (action) {
            // Any action other than 0 and 1 behaves exactly like action 0.
            default:
                Log.e("hour : ", " " + newVal);
                if (newVal == 24) {
                    this.picker.setEnabled(false);
                    // 0.17 alpha makes the disabled picker look faded.
                    this.picker.setAlpha(0.17f);
                    return;
                }
                this.picker.setAlpha(1.0f);
                this.picker.setEnabled(true);
                return;
            case 0:
                Log.e("hour : ", " " + newVal);
                // The "Infinite" hour entry greys out the minute picker
                if (newVal == 24) {
                    this.picker.setEnabled(false);
                    this.picker.setAlpha(0.17f);
                    return;
                }
                this.picker.setAlpha(1.0f);
                this.picker.setEnabled(true);
                return;
            // Only toggles enabled on its picker, for a value of 24, and leaves the alpha
            // unchanged.
            case 1:
                Log.e("hour : ", " " + newVal);
                this.picker.setEnabled(newVal != 24);
        }
    }
}
