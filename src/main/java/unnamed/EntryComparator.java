package unnamed;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders map entries by key. Kinds 3 (column names) and 4 (column orders) both sort by the key.
 */
public final class EntryComparator implements Comparator<Map.Entry> {

    public final int kind;

    public EntryComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Map.Entry a, Map.Entry b) {
        return ((Comparable) a.getKey()).compareTo(b.getKey());
    }
}
