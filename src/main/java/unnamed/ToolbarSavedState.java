package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Saved state of a toolbar: its super state.
 */
public class ToolbarSavedState extends AbstractSavedState {

    public static final Parcelable.Creator CREATOR = new ParcelCreator(7);

    public ToolbarSavedState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
    }
}
