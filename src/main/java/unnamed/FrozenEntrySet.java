package unnamed;

import java.util.Map;

/**
 * Entry set of an ImmutableMap: read-only entries, membership asked of the map.
 */
public final class FrozenEntrySet extends FrozenSet {

    public final ImmutableMap map;

    public FrozenEntrySet(ImmutableMap map, Object[] entries) {
        super(entries);
        this.map = map;
    }

    @Override
    public boolean contains(Object o) {
        if (!(o instanceof Map.Entry)) {
            return false;
        }
        Object value = map.get(((Map.Entry) o).getKey());
        return value != null && value.equals(((Map.Entry) o).getValue());
    }
}
