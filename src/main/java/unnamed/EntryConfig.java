package unnamed;

/**
 * An entry's configuration, the second part of a Triple.
 */
public final class EntryConfig {
}
