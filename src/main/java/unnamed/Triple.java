/*
 * Immutable holder bundling a CurrentEntry, an EntryConfig and an EntryState, set once in the
 * constructor and read through final fields.
 */
package unnamed;

public final class Triple {

    public final CurrentEntry first;

    public final EntryConfig second;

    public final EntryState third;

    public Triple(CurrentEntry current, EntryConfig config, EntryState state) {
        this.first = current;
        this.second = config;
        this.third = state;
    }
}
