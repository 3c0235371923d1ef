package unnamed;

/**
 * A set of ranges, seen as the set of its ranges through asList.
 */
public abstract class BaseSet {

    public BaseSet(int ignored) {
    }

    public abstract FrozenSet asList();
}
