package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Multimap keeping each key's values in a collection of the backing map, with totalSize counting the
 * values of all keys. The collections it hands out are wrapped, so edits through them reach it.
 */
public class CollectionMultimap {

    public final Map map;

    public int totalSize;

    public CollectionMultimap(Map map) {
        this.map = map;
    }

    public Collection createCollection() {
        return new ArrayList();
    }

    public Collection wrapCollection(Object key, Collection collection) {
        return new WrappedCollection(this, key, collection);
    }

    public Set keySet() {
        return Collections.unmodifiableSet(map.keySet());
    }

    /**
     * Each key's collection is emptied too, so wrappers still holding one see no values.
     */
    public void clear() {
        for (Object collection : map.values()) {
            ((Collection) collection).clear();
        }
        map.clear();
        totalSize = 0;
    }
}
