package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * Walks an AsMapView's entries with their values wrapped by the owner; remove takes the key's
 * values out of the owner's total and empties their collection.
 */
public final class AsMapIterator implements Iterator {

    public final AsMapView view;

    public final Iterator entries;

    public Collection current;

    public AsMapIterator(AsMapView view) {
        this.view = view;
        this.entries = view.backingMap.entrySet().iterator();
    }

    @Override
    public boolean hasNext() {
        return entries.hasNext();
    }

    @Override
    public Object next() {
        Map.Entry entry = (Map.Entry) entries.next();
        current = (Collection) entry.getValue();
        return view.wrapEntry(entry);
    }

    @Override
    public void remove() {
        entries.remove();
        view.owner.totalSize -= current.size();
        current.clear();
    }
}
