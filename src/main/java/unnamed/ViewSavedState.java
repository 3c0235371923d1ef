package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Saved state of a view: its super state.
 */
public class ViewSavedState extends AbstractSavedState {

    public static final Parcelable.Creator CREATOR = new ParcelCreator(1);

    public ViewSavedState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
    }
}
