package unnamed;

import java.util.Arrays;
import java.util.Comparator;

/**
 * FrozenSet of a list's elements, held in the order its comparator gives.
 */
public final class SortedFixedSet extends FrozenSet {

    public final Comparator comparator;

    public SortedFixedSet(FrozenList elements, Comparator comparator) {
        super(elements.toArray());
        Arrays.sort(this.elements, comparator);
        this.comparator = comparator;
    }
}
