package unnamed;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Iterator;

/**
 * Read-only collection over a fixed array: adding throws UnsupportedOperationException, and so does
 * removing through it or its iterator.
 */
public class FrozenCollection extends AbstractCollection {

    public final Object[] elements;

    public FrozenCollection(Object[] elements) {
        this.elements = elements;
    }

    @Override
    public final Iterator iterator() {
        return Arrays.asList(elements).iterator();
    }

    @Override
    public final int size() {
        return elements.length;
    }
}
