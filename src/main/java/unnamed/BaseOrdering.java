package unnamed;

import java.util.Comparator;

/**
 * Base of the orderings: comparators that can be kept and compared.
 */
public abstract class BaseOrdering implements Comparator {

    public BaseOrdering(int ignored) {
    }
}
