/*
 * Wraps a FrozenList in a BaseSet. asList returns FrozenSet.EMPTY for no elements and otherwise a
 * SortedFixedSet over the same list, ordered by ElementOrdering.INSTANCE. EMPTY holds an empty
 * list and SINGLETON holds one containing ElementRange.ALL.
 */
package unnamed;

import java.io.Serializable;

/**
 * Immutable set backed by a list of elements, exposed as a sorted view.
 */
public final class ListBackedSet extends BaseSet implements Serializable {

  public static final ListBackedSet EMPTY;
  public static final ListBackedSet SINGLETON;

  static {
    EMPTY = new ListBackedSet(ArrayFrozenList.EMPTY);
    SINGLETON = new ListBackedSet(FrozenList.of(ElementRange.ALL));
  }

  public final transient FrozenList elements;

  public ListBackedSet(FrozenList elements) {
    super(0);
    this.elements = elements;
  }

  @Override
  public final FrozenSet asList() {
    if (elements.isEmpty()) {
      return FrozenSet.EMPTY;
    } else {
      return new SortedFixedSet(elements, ElementOrdering.INSTANCE);
    }
  }

}
