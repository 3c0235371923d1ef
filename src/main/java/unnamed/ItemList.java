package unnamed;

/**
 * An unmodifiable list of items; ImmutableLists makes them.
 */
public final class ItemList {

    public static final ItemList EMPTY = new ItemList(new Object[0]);

    public final Object[] items;
    public final int size;

    public ItemList(Object[] items) {
        this.items = items;
        size = items.length;
    }

    public Object get(int index) {
        return items[index];
    }
}
