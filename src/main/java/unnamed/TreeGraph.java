package unnamed;

import java.util.LinkedHashMap;

/**
 * Edges by start node: each maps to a TreeMap from end node to the edge's value.
 */
public final class TreeGraph {

    public final LinkedHashMap edges = new LinkedHashMap();
}
