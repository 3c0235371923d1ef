package unnamed;

/**
 * IndexedMapBase as a full Map.
 */
public final class IndexedMap extends IndexedMapBase {

    public IndexedMap(int capacity) {
        super(capacity);
    }
}
