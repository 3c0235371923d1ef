package unnamed;

import android.util.Pair;

/**
 * An item class with a presenter class: the key of a cached presenter.
 */
public final class ClassPair extends Pair {

    public ClassPair(Class first, Class second) {
        super(first, second);
    }
}
