package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Saved state of a panel: its super state.
 */
public class PanelSavedState extends AbstractSavedState {

    public static final Parcelable.Creator CREATOR = new ParcelCreator(3);

    public PanelSavedState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
    }
}
