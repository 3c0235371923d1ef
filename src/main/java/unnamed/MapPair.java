package unnamed;

/**
 * A map together with the keys to walk in it.
 */
public final class MapPair {

    public final Object first;
    public final Object second;

    public MapPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
