package unnamed;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects entries, copied as they come, for an ImmutableMap.
 */
public final class MapBuilder {

    public final ArrayList entries;

    public MapBuilder(int expectedSize) {
        this.entries = new ArrayList(expectedSize);
    }

    public MapBuilder putAll(Collection entries) {
        for (Object entry : entries) {
            this.entries.add(new AbstractMap.SimpleImmutableEntry((Map.Entry) entry));
        }
        return this;
    }

    /**
     * A key put twice throws IllegalArgumentException when throwOnDuplicate is set; otherwise its
     * last value wins.
     */
    public ImmutableMap build(boolean throwOnDuplicate) {
        LinkedHashMap map = new LinkedHashMap();
        for (Object o : entries) {
            Map.Entry entry = (Map.Entry) o;
            if (map.put(entry.getKey(), entry.getValue()) != null && throwOnDuplicate) {
                throw new IllegalArgumentException("Multiple entries with same key: " + entry.getKey());
            }
        }
        return new LinkedImmutableMap(map);
    }
}
