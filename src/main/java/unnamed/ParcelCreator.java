/*
 * Rebuilds saved view states from a Parcel for the Parcelable creator contract, with the kind
 * choosing the state class. Both createFromParcel methods use the same kind-to-class mapping; the
 * one without a class loader passes null instead. newArray returns an array of the matching class
 * for each kind. Kinds 1 to 7 and the default hand the parcel to that class's constructor, while
 * kind 0 yields the shared empty state.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator implements Parcelable.ClassLoaderCreator
{
    /**
     * Set once; any value outside 0 to 7 selects WidgetSavedState in all three methods.
     */
    public final int kind;

    public ParcelCreator(final int kind) {
        this.kind = kind;
    }

    public final Object createFromParcel(final Parcel parcel, final ClassLoader classLoader) {
        ParcelableState state = null;
        switch (kind) {
            default: {
                return new WidgetSavedState(parcel, classLoader);
            }
            case 7: {
                return new ToolbarSavedState(parcel, classLoader);
            }
            case 6: {
                return new PagerSavedState(parcel, classLoader);
            }
            case 5: {
                return new ScrollSavedState(parcel, classLoader);
            }
            case 4: {
                return new ListSavedState(parcel, classLoader);
            }
            case 3: {
                return new PanelSavedState(parcel, classLoader);
            }
            case 2: {
                return new LayoutSavedState(parcel, classLoader);
            }
            case 1: {
                return new ViewSavedState(parcel, classLoader);
            }
            case 0: {
                // Kind 0 reads one nested Parcelable and expects it to be null; in that case the
                // shared EMPTY_STATE is returned rather than a new object. A non-null value is
                // reported, and the method returns null.
                if (parcel.readParcelable(classLoader) == null) {
                    state = AbstractSavedState.EMPTY_STATE;
                }
                else {
                    ErrorReporter.report("superState must be null");
                }
                return state;
            }
        }
    }
    
    /**
     * The element type matches what createFromParcel builds for the same kind; the array has n
     * elements, all null.
     */
    public final Object[] newArray(final int n) {
        switch (this.kind) {
            default: {
                return new WidgetSavedState[n];
            }
            case 7: {
                return new ToolbarSavedState[n];
            }
            case 6: {
                return new PagerSavedState[n];
            }
            case 5: {
                return new ScrollSavedState[n];
            }
            case 4: {
                return new ListSavedState[n];
            }
            case 3: {
                return new PanelSavedState[n];
            }
            case 2: {
                return new LayoutSavedState[n];
            }
            case 1: {
                return new ViewSavedState[n];
            }
            case 0: {
                return new AbstractSavedState[n];
            }
        }
    }

    /**
     * Used when no class loader is supplied; any nested state is then read with a null loader.
     */
    public final Object createFromParcel(final Parcel parcel) {
        ParcelableState state = null;
        switch (kind) {
            default: {
                return new WidgetSavedState(parcel, null);
            }
            case 7: {
                return new ToolbarSavedState(parcel, null);
            }
            case 6: {
                return new PagerSavedState(parcel, null);
            }
            case 5: {
                return new ScrollSavedState(parcel, null);
            }
            case 4: {
                return new ListSavedState(parcel, null);
            }
            case 3: {
                return new PanelSavedState(parcel, null);
            }
            case 2: {
                return new LayoutSavedState(parcel, null);
            }
            case 1: {
                return new ViewSavedState(parcel, null);
            }
            case 0: {
                if (parcel.readParcelable(null) == null) {
                    state = AbstractSavedState.EMPTY_STATE;
                }
                else {
                    ErrorReporter.report("superState must be null");
                }
                return state;
            }
        }
    }
}
