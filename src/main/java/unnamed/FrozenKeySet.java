package unnamed;

/**
 * Key set of an ImmutableMap: membership asked of the map.
 */
public final class FrozenKeySet extends FrozenSet {

    public final ImmutableMap map;

    public FrozenKeySet(ImmutableMap map, Object[] keys) {
        super(keys);
        this.map = map;
    }

    @Override
    public boolean contains(Object o) {
        return map.containsKey(o);
    }
}
