/*
 * Presents a multimap's key-to-collection map as a map whose values are collections wrapped
 * through the owning CollectionMultimap. Most reads delegate straight to backingMap, while get,
 * entries and values hand out collections wrapped by owner.wrapCollection. remove and clear change
 * the owner's state as well as the backing map. The entry-set and values views are created lazily
 * and cached.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class AsMapView extends AbstractMap {
  public final CollectionMultimap owner;

  // The backing map
  public final transient Map backingMap;

  public transient AsMapValues valuesView;

  public transient AsMapEntrySet entrySetView;

  public AsMapView(CollectionMultimap owner, Map backingMap) {
    this.owner = owner;
    this.backingMap = backingMap;
  }

  // Query Operations

  @Override
  public final int size() {
    return backingMap.size();
  }

  @Override
  public final boolean containsKey(Object key) {
    // A key that the backing map rejects with ClassCastException or NullPointerException is
    // reported as absent instead of throwing.
    try {
      return backingMap.containsKey(key);
    } catch (ClassCastException | NullPointerException e) {
      return false;
    }
  }

  @Override
  public final Object get(Object key) {
    Object value = null;
    try {
      value = backingMap.get(key);
    } catch (ClassCastException | NullPointerException e) {
    }
    // A rejected key leaves value null, so get returns null. A present collection is returned only
    // after owner.wrapCollection wraps it.
    Collection collection = (Collection) value;
    if (collection == null) {
      return null;
    }
    return owner.wrapCollection(key, collection);
  }

  @Override
  public final boolean equals(Object object) {
    return this == object || backingMap.equals(object);
  }

  @Override
  public final int hashCode() {
    return backingMap.hashCode();
  }

  // Views

  @Override
  public final Set entrySet() {
    // The view is built on the first call and the same instance is returned on every later call.
    AsMapEntrySet result = entrySetView;
    if (result == null) {
      entrySetView = result = new AsMapEntrySet(this, 0);
    }
    return result;
  }

  @Override
  public Set keySet() {
    return owner.keySet();
  }

  @Override
  public final Collection values() {
    AsMapValues result = valuesView;
    return (result == null) ? valuesView = new AsMapValues(this) : result;
  }

  public final AbstractMap.SimpleImmutableEntry wrapEntry(Map.Entry entry) {
    Object key = entry.getKey();
    Collection collection = (Collection) entry.getValue();
    Collection output = owner.wrapCollection(key, collection);
    return new AbstractMap.SimpleImmutableEntry<>(key, output);
  }

  @Override
  public final void clear() {
    // When this view covers the owner's whole map, owner.clear() does the work. Otherwise each
    // entry is removed one by one through an AsMapIterator.
    if (backingMap == owner.map) {
      owner.clear();
    } else {
      AsMapIterator entryIterator = new AsMapIterator(this);
      while (entryIterator.hasNext()) {
        entryIterator.next();
        entryIterator.remove();
      }
    }
  }

  @Override
  public final Object remove(Object key) {
    Collection collection = (Collection) backingMap.remove(key);
    if (collection == null) {
      return null;
    }
    // Copies the removed values into a fresh owner collection and lowers owner.totalSize by their
    // count. The count must be read before clear(), or 0 would be subtracted. For example,
    // removing a key that holds 3 values lowers totalSize by 3 and returns a new 3-element
    // collection.
    Collection output = owner.createCollection();
    output.addAll(collection);
    int size = collection.size();
    owner.totalSize -= size;
    collection.clear();
    return output;
  }

  @Override
  public final String toString() {
    return backingMap.toString();
  }
}
