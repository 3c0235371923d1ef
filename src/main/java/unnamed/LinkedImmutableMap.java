/*
 * Wraps a LinkedHashMap and answers get and size from it. The view builders copy its entries, keys
 * and values into arrays in insertion order.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The ImmutableMap that MapBuilder builds: its entries kept in the order they were put.
 */
public final class LinkedImmutableMap extends ImmutableMap {

    public final LinkedHashMap map;

    public LinkedImmutableMap(LinkedHashMap map) {
        this.map = map;
    }

    @Override
    public Object get(Object key) {
        return map.get(key);
    }

    @Override
    public int size() {
        return map.size();
    }

    @Override
    public FrozenEntrySet createEntrySet() {
        // Sized to the map, because the loop fills every slot.
        Object[] entries = new Object[map.size()];
        int i = 0;
        for (Object entry : map.entrySet()) {
            // Each entry is copied as an immutable entry, so a view cannot write values back into
            // the map.
            entries[i++] = new AbstractMap.SimpleImmutableEntry((Map.Entry) entry);
        }
        return new FrozenEntrySet(this, entries);
    }

    @Override
    public FrozenKeySet createKeySet() {
        return new FrozenKeySet(this, map.keySet().toArray());
    }

    @Override
    public FrozenCollection createValuesView() {
        return new FrozenCollection(map.values().toArray());
    }
}
