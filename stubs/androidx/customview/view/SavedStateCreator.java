// Stand-in for the shared SavedState creator of androidx: reads app.layout.SavedState back from a Parcel.
package androidx.customview.view;

import android.os.Parcel;
import android.os.Parcelable;

import app.layout.SavedState;

public final class SavedStateCreator implements Parcelable.ClassLoaderCreator<SavedState> {
    @Override
    public SavedState createFromParcel(Parcel parcel, ClassLoader classLoader) {
        return new SavedState(parcel, classLoader);
    }

    @Override
    public SavedState createFromParcel(Parcel parcel) {
        return new SavedState(parcel, null);
    }

    @Override
    public SavedState[] newArray(int size) {
        return new SavedState[size];
    }
}
