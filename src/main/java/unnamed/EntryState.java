package unnamed;

/**
 * An entry's state, the third part of a Triple.
 */
public final class EntryState {
}
