package unnamed;

import java.util.Comparator;

/**
 * Orders ranges by lower bound, then by upper bound; an open lower side sorts first, an open upper
 * side last.
 */
public final class ElementOrdering implements Comparator {

    public static final ElementOrdering INSTANCE = new ElementOrdering();

    @Override
    public int compare(Object a, Object b) {
        ElementRange first = (ElementRange) a;
        ElementRange second = (ElementRange) b;
        int result = compareBounds(first.lower, second.lower, -1);
        return result != 0 ? result : compareBounds(first.upper, second.upper, 1);
    }

    private static int compareBounds(Comparable a, Comparable b, int open) {
        if (a == b) {
            return 0;
        }
        if (a == null || b == null) {
            return a == null ? open : -open;
        }
        return a.compareTo(b);
    }
}
