package unnamed;

/**
 * Wraps a DataBitmapLoader for CachingBitmapLoader.
 */
public final class BitmapLoaderAdapter {

    public final DataBitmapLoader source;

    public BitmapLoaderAdapter(DataBitmapLoader source) {
        this.source = source;
    }
}
