package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Saved state of a list: its super state.
 */
public class ListSavedState extends AbstractSavedState {

    public static final Parcelable.Creator CREATOR = new ParcelCreator(4);

    public ListSavedState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
    }
}
