package unnamed;

/**
 * Configuration of a Tracker.
 */
public final class TrackerConfig {
}
