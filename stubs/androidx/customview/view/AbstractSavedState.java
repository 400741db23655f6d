// Stand-in for androidx AbstractSavedState: a view state that carries its parent's state.
package androidx.customview.view;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class AbstractSavedState implements Parcelable {
    public final Parcelable superState;

    protected AbstractSavedState(Parcel parcel, ClassLoader classLoader) {
        this.superState = parcel.readParcelable(classLoader);
    }

    protected AbstractSavedState(Parcelable superState) {
        // A null superState is kept here; the library throws IllegalArgumentException for it.
        this.superState = superState;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
