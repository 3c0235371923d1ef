package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Saved state of a pager: its super state.
 */
public class PagerSavedState extends AbstractSavedState {

    public static final Parcelable.Creator CREATOR = new ParcelCreator(6);

    public PagerSavedState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
    }
}
