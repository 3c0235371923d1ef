/*
 * Each method returns a new ArrayList and leaves its input list or iterable unchanged.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class ListOps {

    /**
     * A sorted copy, in natural order.
     */
    public static List sorted(List list) {
        ArrayList copy = new ArrayList(list);
        // Natural order needs mutually comparable elements; otherwise the sort throws
        // ClassCastException.
        Collections.sort(copy);
        return copy;
    }

    public static List sortedWith(Iterable items, Comparator comparator) {
        ArrayList copy = new ArrayList();
        for (Object item : items) copy.add(item);
        // A null comparator sorts by natural order.
        copy.sort(comparator);
        return copy;
    }

    public static <T> List<T> toList(List<T> list) {
        return new ArrayList<>(list);
    }
}
