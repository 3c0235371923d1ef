package unnamed;

/**
 * The events a PlayerCore has pending; none at first.
 */
public final class EventFlags {
}
