/*
 * A call with no items shares ItemList.EMPTY, other calls clone the array, and copyOf returns its
 * argument.
 */
package unnamed;

/**
 * Makes unmodifiable ItemLists.
 */
public final class ImmutableLists {

    public static ItemList of(Object... items) {
        return items.length == 0 ? ItemList.EMPTY : new ItemList(items.clone());
    }

    public static ItemList copyOf(ItemList list) {
        return list;
    }
}
