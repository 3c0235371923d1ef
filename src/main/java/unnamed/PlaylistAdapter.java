package unnamed;

/**
 * A timeline over a playlist of MediaItemData.
 */
public final class PlaylistAdapter extends PlayerTimeline {

    public final ItemList playlist;

    public PlaylistAdapter(ItemList playlist) {
        this.playlist = playlist;
    }
}
