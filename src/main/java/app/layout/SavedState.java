/*
 * Carries per-child saved states, keyed by int id, through a Parcel along with the parent's super
 * state. The parcel constructor reads back the same sequence writeToParcel writes: super state, a
 * count, an int key array, then a parcelable array, so the two must keep the same order.
 */
package app.layout;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import androidx.customview.view.AbstractSavedState;
import androidx.customview.view.SavedStateCreator;

public final class SavedState extends AbstractSavedState {
    public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
    public SparseArray childStates;

    public SavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // The count is read first so the key array can be sized before readIntArray fills it, and
        // readIntArray needs that length to match the written array.
        int size = parcel.readInt();
        int[] array = new int[size];
        parcel.readIntArray(array);
        Parcelable[] source = parcel.readParcelableArray(classLoader);
        this.childStates = new SparseArray(size);
        for (int i = 0; i < size; i++) {
            this.childStates.append(array[i], source[i]);
        }
    }

    /**
     * childStates stays null here, and writeToParcel then writes a count of 0 and two empty
     * arrays.
     */
    public SavedState(Parcelable superState) {
        super(superState);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int size;
        // The super state goes first because AbstractSavedState's parcel constructor reads it
        // before anything else.
        parcel.writeParcelable(superState, flags);
        SparseArray sparseArray = this.childStates;
        if (sparseArray != null) {
            size = sparseArray.size();
        } else {
            size = 0;
        }
        parcel.writeInt(size);
        // Example: a map {3→A, 7→B} is written as count 2, keys [3, 7], values [A, B].
        int[] array = new int[size];
        Parcelable[] parcelableArray = new Parcelable[size];
        for (int i = 0; i < size; i++) {
            array[i] = this.childStates.keyAt(i);
            parcelableArray[i] = (Parcelable) this.childStates.valueAt(i);
        }
        parcel.writeIntArray(array);
        parcel.writeParcelableArray(parcelableArray, flags);
    }
}
