package unnamed;

/**
 * A selection override for one track group.
 */
public final class TrackOverride {

    public final TrackGroupKey group;

    public TrackOverride(TrackGroupKey group) {
        this.group = group;
    }
}
