package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

/**
 * One key's values as a CollectionMultimap hands them out: edits go to the owner's collection and
 * keep its totalSize; the first value puts the key in the owner's map, removing the last drops it.
 */
public final class WrappedCollection extends AbstractCollection {

    public final CollectionMultimap owner;

    public final Object key;

    public final Collection delegate;

    public WrappedCollection(CollectionMultimap owner, Object key, Collection delegate) {
        this.owner = owner;
        this.key = key;
        this.delegate = delegate;
    }

    @Override
    public int size() {
        return delegate.size();
    }

    @Override
    public boolean add(Object value) {
        boolean wasEmpty = delegate.isEmpty();
        if (!delegate.add(value)) {
            return false;
        }
        owner.totalSize++;
        if (wasEmpty) {
            owner.map.put(key, delegate);
        }
        return true;
    }

    @Override
    public Iterator iterator() {
        final Iterator values = delegate.iterator();
        return new Iterator() {
            @Override
            public boolean hasNext() {
                return values.hasNext();
            }

            @Override
            public Object next() {
                return values.next();
            }

            @Override
            public void remove() {
                values.remove();
                owner.totalSize--;
                if (delegate.isEmpty()) {
                    owner.map.remove(key);
                }
            }
        };
    }
}
