package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;

/**
 * Entry set of an AsMapView, walked by an AsMapIterator.
 */
public final class AsMapEntrySet extends AbstractSet {

    public final AsMapView view;

    public AsMapEntrySet(AsMapView view, int ignored) {
        this.view = view;
    }

    @Override
    public Iterator iterator() {
        return new AsMapIterator(view);
    }

    @Override
    public int size() {
        return view.size();
    }
}
