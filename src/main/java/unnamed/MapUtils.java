package unnamed;

import java.util.Map;

public abstract class MapUtils {

    /**
     * A map equals any map holding the same entries.
     */
    public static boolean mapEquals(Map map, Object o) {
        return map == o || o instanceof Map && map.entrySet().equals(((Map) o).entrySet());
    }
}
