package unnamed;

/**
 * The current entry, the first part of a Triple.
 */
public final class CurrentEntry {
}
