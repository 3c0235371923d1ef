/*
 * Copies every builder field once at construction, so later changes to the builder do not reach
 * this entry. The referenced objects are shared rather than copied.
 */
package unnamed;

/**
 * One playlist entry of a player state, built from a MediaItemDataBuilder.
 */
public final class MediaItemData {

    public final Object uid;
    public final MediaItem mediaItem;
    public final ItemMetadata metadata;
    public final boolean isSeekable;
    public final boolean isDynamic;
    public final long durationUs;

    public MediaItemData(MediaItemDataBuilder builder) {
        uid = builder.uid;
        mediaItem = builder.mediaItem;
        metadata = builder.metadata;
        isSeekable = builder.isSeekable;
        isDynamic = builder.isDynamic;
        durationUs = builder.durationUs;
    }
}
