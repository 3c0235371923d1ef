/*
 * Yields ints from first toward last, moving by step, including last itself. Iteration ends only
 * when a returned value equals last, so last must lie a whole number of steps from first; the
 * constructor does not adjust it.
 */
package unnamed;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * An iterator over a progression of int values.
 */
public final class IntProgressionIterator implements Iterator, KMappedMarker {
    public final int step;
    public final int last;
    public boolean hasMore;
    public int nextValue;

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.last = last;
        boolean more = false;
        // A step pointing away from last gives an empty iterator: first 5, last 1, step 1 yields
        // nothing.
        if (step > 0 ? first <= last : first >= last) {
            more = true;
        }
        this.hasMore = more;
        this.nextValue = !more ? last : first;
    }

    @Override
    public final boolean hasNext() {
        return hasMore;
    }

    @Override
    public final Object next() {
        int value = nextValue;
        // Returning last clears hasMore. For first 1, last 5, step 2 the values are 1, 3 and 5,
        // and a fourth call throws.
        if (value == last) {
            if (!hasMore) {
                Errors.throwNoSuchElement();
                return null;
            }
            hasMore = false;
        } else {
            nextValue = step + value;
        }
        return value;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
