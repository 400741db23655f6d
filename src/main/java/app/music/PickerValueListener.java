/*
 * Minute-picker listener that only logs each new value and changes no state.
 */
package app.music;

import android.util.Log;
import android.widget.NumberPicker;

public final class PickerValueListener implements NumberPicker.OnValueChangeListener {
    @Override
    public final void onValueChange(NumberPicker numberPicker, int into, int newint) {
        Log.e("hour : ", " " + newint);
    }
}
