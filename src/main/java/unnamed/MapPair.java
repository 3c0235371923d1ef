package unnamed;

/**
 * A map together with the keys to walk in it.
 */
public final class MapPair {

    public final Object map;
    public final Object keys;

    public MapPair(Object map, Object keys) {
        this.map = map;
        this.keys = keys;
    }
}
