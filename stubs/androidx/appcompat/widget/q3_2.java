// Stand-in for the shared SavedState creator of androidx: reads app.layout.SavedState back from a Parcel.
package androidx.appcompat.widget;

import android.os.Parcel;
import android.os.Parcelable;

import app.layout.SavedState;

public final class q3_2 implements Parcelable.ClassLoaderCreator<SavedState> {
    // kind 2 is SavedState, the only kind used.
    public q3_2(int kind) {
    }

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
