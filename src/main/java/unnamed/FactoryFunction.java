package unnamed;

import java.util.function.Function;

/**
 * Makes the value for a missing key: an empty IndexedMap.
 */
public final class FactoryFunction implements Function {

    public FactoryFunction(int ignored) {
    }

    @Override
    public Object apply(Object key) {
        return new IndexedMap(0);
    }
}
