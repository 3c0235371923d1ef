package unnamed;

import android.os.Parcelable;

/**
 * A view's saved state, written into a Parcel.
 */
public interface ParcelableState extends Parcelable {
}
