package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Saved state wrapping its view's super state. EMPTY_STATE stands for no super state: it is the
 * super state of a state read without one, and is read back as itself.
 */
public abstract class AbstractSavedState implements ParcelableState {

    public static final AbstractSavedState EMPTY_STATE = new AbstractSavedState() {
    };

    public static final Parcelable.Creator CREATOR = new ParcelCreator(0);

    public final Parcelable superState;

    private AbstractSavedState() {
        this.superState = null;
    }

    public AbstractSavedState(Parcel parcel, ClassLoader loader) {
        Parcelable state = parcel.readParcelable(loader);
        this.superState = state != null ? state : EMPTY_STATE;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(superState, flags);
    }
}
