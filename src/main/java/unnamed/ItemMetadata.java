package unnamed;

/**
 * Descriptive metadata of a media item or playlist.
 */
public final class ItemMetadata {

    public static final ItemMetadata EMPTY = new ItemMetadata(null);

    public final String title;

    public ItemMetadata(String title) {
        this.title = title;
    }
}
