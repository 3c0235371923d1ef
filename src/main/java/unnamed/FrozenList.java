package unnamed;

import java.util.AbstractList;
import java.util.Collections;

/**
 * Read-only list: setting, adding and removing, through it or its iterators, throw
 * UnsupportedOperationException.
 */
public abstract class FrozenList extends AbstractList {

    public static final FrozenListIterator EMPTY_ITERATOR = new FrozenListIterator(Collections.emptyListIterator());

    public static FrozenListBuilder builder() {
        return new FrozenListBuilder();
    }

    public static FrozenList of(Object element) {
        return new ArrayFrozenList(new Object[] {element});
    }
}
