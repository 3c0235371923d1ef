/*
 * Abstract read-only Map; subclasses supply get, size and the three views, and every mutator
 * throws UnsupportedOperationException. The key set, entry set and values views are built on first
 * request and cached in transient fields. Serialization skips those fields, so they are rebuilt on
 * demand afterwards. Lookups treat a null value as absent, because containsKey and getOrDefault
 * both rely on get returning non-null.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;

public abstract class ImmutableMap implements Map, Serializable
{
    /**
     * Filled lazily by both entrySet and hashCode, so they share one view instance.
     */
    public transient FrozenSet entrySetCache;
	public transient FrozenSet keySetCache;
    public transient FrozenCollection valuesCache;
    
    public static ImmutableMap copyOf(final Map map) {
        // An existing instance is returned as is, unless it also implements SortedMap, in which
        // case it is copied.
        if (map instanceof ImmutableMap && !(map instanceof SortedMap)) {
            return (ImmutableMap)map;
        }
        final Collection entrySet = map.entrySet();
        // Sizes the builder to the entry count, or to 4 when entrySet returns null.
        final MapBuilder builder = new MapBuilder((entrySet != null) ? entrySet.size() : 4);
        builder.putAll(entrySet);
        return builder.build(true);
    }
    
    public final void clear() {
        throw new UnsupportedOperationException();
    }
    
    public final boolean containsKey(final Object o) {
        // A key mapped to null reports false, the same as a missing key.
        return this.get(o) != null;
    }
    
    public final boolean containsValue(final Object o) {
        // Delegates to the values view's contains.
        return this.valuesView().contains(o);
    }
    
    public abstract Object get(final Object key);
    
    public final FrozenSet keySet() {
        FrozenSet keySetView;
        if ((keySetView = this.keySetCache) == null) {
            keySetView = this.createKeySet();
            this.keySetCache = keySetView;
        }
        return keySetView;
    }
    
    public final Set entrySet() {
        FrozenSet entrySetView;
        if ((entrySetView = this.entrySetCache) == null) {
            entrySetView = this.createEntrySet();
            this.entrySetCache = entrySetView;
        }
        return entrySetView;
    }
    
    public final boolean equals(final Object o) {
        return MapUtils.mapEquals(this, o);
    }
    
    public FrozenCollection valuesView() {
        FrozenCollection valuesCache;
        if ((valuesCache = this.valuesCache) == null) {
            valuesCache = this.createValuesView();
            this.valuesCache = valuesCache;
        }
        return valuesCache;
    }
    
    public final Object getOrDefault(final Object key, final Object defaultValue) {
        final Object value = this.get(key);
        if (value != null) {
            return value;
        }
        return defaultValue;
    }
    
    public final int hashCode() {
        FrozenSet entrySetView;
        if ((entrySetView = this.entrySetCache) == null) {
            entrySetView = this.createEntrySet();
            this.entrySetCache = entrySetView;
        }
        // Derived from the entries, building and caching the entry set first if no view exists
        // yet.
        return SetUtils.hashCodeOf(entrySetView);
    }
    
    public final boolean isEmpty() {
        return this.size() == 0;
    }
    
    public final Object put(final Object key, final Object value) {
        throw new UnsupportedOperationException();
    }
    
    public final void putAll(final Map map) {
        throw new UnsupportedOperationException();
    }
    
    public final Object remove(final Object o) {
        throw new UnsupportedOperationException();
    }
    
    public final String toString() {
        final int size = this.size();
        Rows.checkNonNegative(size, "size");
        // Reserves 8 characters per entry, capped at 2^30; a 3-entry map starts with a capacity of
        // 24. The int cast is exact because the cap fits in an int.
        final StringBuilder sb = new StringBuilder((int)Math.min(size * 8L, 1073741824L));
        sb.append('{');
        // n is 1 only until the first entry is written, so ", " goes between entries and never
        // before the first; an empty map prints "{}".
        int n = 1;
        Iterator iterator = this.entrySet().iterator();
		Map.Entry next;
        while (iterator.hasNext()) {
			next = (Map.Entry) iterator.next();
            if (n == 0) {
                sb.append(", ");
            }
            sb.append(next.getKey());
            sb.append('=');
            sb.append(next.getValue());
            n = 0;
        }
        sb.append('}');
        return sb.toString();
    }
    
    public Collection values() {
        return this.valuesView();
    }
    
    public abstract FrozenEntrySet createEntrySet();
    
    public abstract FrozenKeySet createKeySet();
    
    public abstract FrozenCollection createValuesView();
}
