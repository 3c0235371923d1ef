package unnamed;

/**
 * Collects the fields of one playlist entry; uid identifies it within the playlist.
 */
public final class MediaItemDataBuilder {

    public final Object uid;
    public MediaItem mediaItem;
    public ItemMetadata metadata;
    public boolean isSeekable;
    public boolean isDynamic;
    public long durationUs;

    public MediaItemDataBuilder(Object uid) {
        this.uid = uid;
    }
}
