package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Saved state of a widget: its super state.
 */
public class WidgetSavedState extends AbstractSavedState {

    public static final Parcelable.Creator CREATOR = new ParcelCreator(8);

    public WidgetSavedState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
    }
}
