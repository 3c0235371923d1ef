package unnamed;

/**
 * A group of tracks of one type, the key of a TrackOverride.
 */
public final class TrackGroupKey {

    public final int type;

    public TrackGroupKey(int type) {
        this.type = type;
    }
}
