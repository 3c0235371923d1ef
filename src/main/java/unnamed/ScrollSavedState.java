package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Saved state of a scroll: its super state.
 */
public class ScrollSavedState extends AbstractSavedState {

    public static final Parcelable.Creator CREATOR = new ParcelCreator(5);

    public ScrollSavedState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
    }
}
