/*
 * Adapts a FileComparator into a BaseOrdering and passes compare, hashCode and toString straight
 * to it. Two wrappers are equal only when they hold the very same comparator instance. Equal
 * wrappers therefore share one comparator and its hashCode, which keeps equals consistent with
 * hashCode.
 */
package unnamed;

import java.io.Serializable;

public final class ComparatorWrapper extends BaseOrdering implements Serializable {

    public final FileComparator comparator;

    public ComparatorWrapper(FileComparator comparator) {
        super(0);
        this.comparator = comparator;
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        return comparator.compare(
                obj1, obj2);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof ComparatorWrapper) {
            ComparatorWrapper that = (ComparatorWrapper) other;
            return comparator == that.comparator;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return comparator.hashCode();
    }

    @Override
    public String toString() {
        return comparator.toString();
    }
}
