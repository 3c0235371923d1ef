package unnamed;

/**
 * A tracker built from its configuration.
 */
public final class Tracker {

    public final TrackerConfig config;

    public Tracker(TrackerConfig config) {
        this.config = config;
    }
}
