/*
 * Picks a Leanback Presenter for an item: first by the item's exact class, then, for classes with
 * row registrations, by the presenter the row's own adapter reports. Registrations go into
 * presenterByClass or into a per-class map inside rowPresenters. Each registration also adds the
 * presenter to an insertion-ordered set used by getPresenters. Row lookups are stored in
 * presenterCache, keyed by item class and presenter class, and every registration clears that
 * cache so no earlier resolution survives.
 */
package unnamed;

import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

import java.util.LinkedHashSet;

public final class PresenterMapSelector extends PresenterSelector
{
    public final LinkedHashSet<Presenter> presenters;
    public final IndexedMap presenterCache;
    public final IndexedMap presenterByClass;
    public final IndexedMap rowPresenters;
    
    public PresenterMapSelector() {
        this.presenters = new LinkedHashSet();
        this.presenterCache = new IndexedMap(0);
        this.presenterByClass = new IndexedMap(0);
        this.rowPresenters = new IndexedMap(0);
    }
    
    /**
     * Only ListRow.class gets an inner map here; that map is created on first use and holds one
     * presenter per class key, so a later call with the same class replaces the earlier presenter.
     */
    public final void putRowPresenter(final TypedPresenter presenter, final Class clazz) {
        ((IndexedMap)this.rowPresenters.computeIfAbsent(ListRow.class, new FactoryFunction(10)))
				.put(clazz, presenter);
        // A presenter added twice stays once in the set, at its first position.
        this.presenters.add(presenter);
        this.presenterCache.clear();
    }
    
    public final void putPresenter(final Class clazz, final Presenter presenter) {
        this.presenterByClass.put(clazz, presenter);
        this.presenters.add(presenter);
        this.presenterCache.clear();
    }
    
    public final Presenter getPresenter(final Object o) {
        if (o == null) {
            return null;
        }
        final Class itemClass = o.getClass();
        // Exact class match only; a subclass of a registered class finds nothing here.
        final Presenter presenter = (Presenter)this.presenterByClass.get(itemClass);
        if (presenter != null) {
            return presenter;
        }
        // Also an exact-class lookup, so a subclass of ListRow has no row map.
        final IndexedMapBase classPresenters = (IndexedMap)this.rowPresenters.get(itemClass);
        if (classPresenters == null || classPresenters.isEmpty()) {
            return null;
        }
        final int i = classPresenters.size;
        final IndexedMapBase presenterCache = this.presenterCache;
        // With a single registration, that presenter is used whatever the row's adapter would
        // choose.
        if (i == 1) {
            final Presenter presenter2 = (Presenter)classPresenters.valueAt(0);
            final Class clazz = (Class)classPresenters.keyAt(0);
            presenterCache.put(new ClassPair(itemClass, clazz), presenter2);
            return presenter2;
        }
        if (!(o instanceof ListRow)) {
            return null;
        }
        final ListRow listRow = (ListRow)o;
        if (listRow.getAdapter() == null) {
            return null;
        }
        // Asks the row's adapter which presenter it uses for the row itself; that presenter's
        // class selects among the registered ones.
        final Presenter presenter3 = listRow.getAdapter().getPresenter(listRow);
        if (presenter3 == null) {
            return null;
        }
        Class presenterClass = presenter3.getClass();
        final ClassPair pair = new ClassPair(itemClass, presenterClass);
        final Presenter presenter4 = (Presenter)presenterCache.get(pair);
        if (presenter4 != null) {
            return presenter4;
        }
        // Walk up the presenter's class hierarchy for a registered match.
        while (presenterClass != null && presenterClass != Object.class) {
            final Presenter presenter5 = (Presenter)classPresenters.get(presenterClass);
            if (presenter5 != null) {
                presenterCache.put(pair, presenter5);
                return presenter5;
            }
            // A presenter of class B that extends A matches an entry registered under A when B has
            // none; Object itself is never checked.
            presenterClass = presenterClass.getSuperclass();
        }
        return null;
    }
    
    public final Presenter[] getPresenters() {
        // Returns a new array in registration order on each call.
        return this.presenters.toArray(new Presenter[0]);
    }
}
