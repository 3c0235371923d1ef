package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Saved state of a layout: its super state.
 */
public class LayoutSavedState extends AbstractSavedState {

    public static final Parcelable.Creator CREATOR = new ParcelCreator(2);

    public LayoutSavedState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
    }
}
