/*
 * Wraps a list iterator and passes each read and position query to it, while its three mutators
 * throw before reaching it, so the list it walks can't be changed through this iterator.
 */
package unnamed;

import java.util.ListIterator;

/**
 * List iterator that only reads: set, add and remove throw UnsupportedOperationException.
 */
public final class FrozenListIterator implements ListIterator {

    public final ListIterator iterator;

    public FrozenListIterator(ListIterator iterator) {
        this.iterator = iterator;
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public Object next() {
        return iterator.next();
    }

    @Override
    public boolean hasPrevious() {
        return iterator.hasPrevious();
    }

    @Override
    public Object previous() {
        return iterator.previous();
    }

    @Override
    public int nextIndex() {
        // Indexes come from the wrapped iterator and follow its position: at the end nextIndex
        // equals the list size, and at the start previousIndex is -1.
        return iterator.nextIndex();
    }

    @Override
    public int previousIndex() {
        return iterator.previousIndex();
    }

    @Override
    public void remove() {
        // Throws even right after next, where a mutable list's iterator would remove the element.
        throw new UnsupportedOperationException();
    }

    @Override
    public void set(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void add(Object element) {
        throw new UnsupportedOperationException();
    }
}
