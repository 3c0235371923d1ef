package unnamed;

/**
 * The artwork loader a legacy session's controller gets (kind 8); PlaybackController loads no
 * artwork.
 */
public final class CachingBitmapLoader {

    public final BitmapLoaderAdapter adapter;
    public final int kind;

    public CachingBitmapLoader(BitmapLoaderAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }
}
