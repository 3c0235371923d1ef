/*
 * Lookups scan keys[0..size) with Objects.equals, so null keys match and each lookup costs time
 * linear in size. put either replaces the value in place or appends to both arrays together.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

/**
 * Map kept in two arrays in the order keys were first put, so that entries are read by position;
 * size counts them.
 */
public class IndexedMapBase extends AbstractMap {

    public Object[] keys;

    public Object[] values;

    /**
     * Only slots below size are live; index i pairs keys[i] with values[i].
     */
    public int size;

    public IndexedMapBase(int capacity) {
        this.keys = new Object[capacity];
        this.values = new Object[capacity];
    }

    public int indexOfKey(Object key) {
        for (int i = 0; i < size; i++) {
            if (Objects.equals(keys[i], key)) {
                return i;
            }
        }
        // With -1, get cannot tell a missing key from a key stored with a null value.
        return -1;
    }

    public Object keyAt(int index) {
        return keys[index];
    }

    public Object valueAt(int index) {
        return values[index];
    }

    @Override
    public Object get(Object key) {
        int index = indexOfKey(key);
        return index < 0 ? null : values[index];
    }

    @Override
    public Object put(Object key, Object value) {
        int index = indexOfKey(key);
        if (index >= 0) {
            Object old = values[index];
            values[index] = value;
            return old;
        }
        // Both arrays grow together. Capacity 0 becomes 4 and capacity 4 becomes 12, so a zero
        // starting capacity still works.
        if (size == keys.length) {
            keys = Arrays.copyOf(keys, size * 2 + 4);
            values = Arrays.copyOf(values, size * 2 + 4);
        }
        keys[size] = key;
        values[size++] = value;
        return null;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public void clear() {
        // Nulling the slots drops references to removed objects; the arrays keep their length.
        Arrays.fill(keys, null);
        Arrays.fill(values, null);
        size = 0;
    }

    /**
     * A read-only snapshot of the entries, in order.
     */
    @Override
    public Set entrySet() {
        // A LinkedHashSet keeps position order, and the entries are copies, so later puts do not
        // appear in the returned set.
        LinkedHashSet entries = new LinkedHashSet();
        for (int i = 0; i < size; i++) {
            entries.add(new SimpleImmutableEntry(keys[i], values[i]));
        }
        return Collections.unmodifiableSet(entries);
    }
}
