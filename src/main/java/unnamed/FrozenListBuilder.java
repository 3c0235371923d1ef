/*
 * Appends elements in call order; build copies them into a new array, so later adds leave built
 * lists unchanged.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Collects elements in order for an ArrayFrozenList.
 */
public final class FrozenListBuilder {

    public final ArrayList elements = new ArrayList();

    public FrozenListBuilder add(Object element) {
        elements.add(element);
        return this;
    }

    public ArrayFrozenList build() {
        return new ArrayFrozenList(elements.toArray());
    }
}
