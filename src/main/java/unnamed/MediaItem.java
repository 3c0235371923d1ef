package unnamed;

/**
 * A playable item: its URL and metadata.
 */
public final class MediaItem {

    public final String url;
    public final ItemMetadata metadata;

    public MediaItem(String url, ItemMetadata metadata) {
        this.url = url;
        this.metadata = metadata;
    }
}
