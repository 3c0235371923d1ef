package unnamed;

import java.util.Set;

/**
 * Read-only set over a fixed array of distinct elements; equal to any set holding the same elements.
 */
public class FrozenSet extends FrozenCollection implements Set {

    public static final FrozenSet EMPTY = new FrozenSet(new Object[0]);

    public FrozenSet(Object[] elements) {
        super(elements);
    }

    @Override
    public final boolean equals(Object o) {
        return o == this || o instanceof Set && ((Set) o).size() == size() && containsAll((Set) o);
    }

    @Override
    public final int hashCode() {
        return SetUtils.hashCodeOf(this);
    }
}
