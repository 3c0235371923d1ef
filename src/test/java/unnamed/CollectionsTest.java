package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.TreeMap;

import org.junit.Test;

public class CollectionsTest {

    @Test
    public void immutableMapCopiesViewsAndRefusesEdits() {
        Map source = new LinkedHashMap();
        source.put("a", 1);
        source.put("b", 2);
        ImmutableMap map = ImmutableMap.copyOf(source);
        assertSame(map, ImmutableMap.copyOf(map));
        assertNotSame(map, ImmutableMap.copyOf(new TreeMap(source)));
        source.put("c", 3);
        assertEquals(2, map.size());
        assertEquals(Arrays.asList("a", "b"), new ArrayList(map.keySet()));
        assertEquals(Arrays.asList(1, 2), new ArrayList(map.values()));
        assertTrue(map.containsKey("b") && map.containsValue(2) && !map.containsKey("c"));
        assertEquals(9, map.getOrDefault("z", 9));
        source.remove("c");
        assertEquals(source, map);
        assertEquals(map, source);
        assertEquals(source.hashCode(), map.hashCode());
        assertEquals(source.entrySet(), map.entrySet());
        assertEquals("{a=1, b=2}", map.toString());
        assertEquals("{}", ImmutableMap.copyOf(new HashMap()).toString());
        assertThrows(UnsupportedOperationException.class, () -> map.put("c", 3));
        assertThrows(UnsupportedOperationException.class, () -> map.remove("a"));
        assertThrows(UnsupportedOperationException.class, () -> map.keySet().remove("a"));
        assertThrows(UnsupportedOperationException.class, () -> ((Map.Entry) map.entrySet().iterator().next()).setValue(5));
    }

    @Test
    public void asMapViewWritesThroughItsOwner() {
        CollectionMultimap owner = new CollectionMultimap(new TreeMap());
        owner.wrapCollection("a", owner.createCollection()).addAll(Arrays.asList(1, 2, 3));
        owner.wrapCollection("b", owner.createCollection()).add(4);
        owner.wrapCollection("c", owner.createCollection()).add(5);
        AsMapView view = new AsMapView(owner, owner.map);
        assertEquals(5, owner.totalSize);
        assertNull(view.get("z"));
        assertNull(view.get(7));
        Collection b = (Collection) view.get("b");
        b.add(6);
        assertEquals(Arrays.asList(4, 6), owner.map.get("b"));
        assertEquals(6, owner.totalSize);
        Collection a = (Collection) view.get("a");
        assertEquals(Arrays.asList(1, 2, 3), view.remove("a"));
        assertEquals(3, owner.totalSize);
        assertTrue(a.isEmpty());
        a.add(7);
        assertEquals(Arrays.asList(7), owner.map.get("a"));
        new AsMapView(owner, ((TreeMap) owner.map).headMap("c")).clear();
        assertEquals(Arrays.asList("c"), new ArrayList(view.keySet()));
        assertEquals(1, owner.totalSize);
        Collection c = (Collection) view.values().iterator().next();
        view.clear();
        assertTrue(owner.map.isEmpty() && c.isEmpty());
        assertEquals(0, owner.totalSize);
    }

    @Test
    public void listBackedSetViewsItsRangesSorted() {
        assertSame(FrozenSet.EMPTY, ListBackedSet.EMPTY.asList());
        assertEquals(Arrays.asList(ElementRange.ALL), new ArrayList(ListBackedSet.SINGLETON.asList()));
        ElementRange high = new ElementRange(5, null);
        ElementRange low = new ElementRange(1, 3);
        ElementRange wide = new ElementRange(1, null);
        FrozenList ranges = FrozenList.builder().add(high).add(wide).add(low).add(ElementRange.ALL).build();
        assertEquals(Arrays.asList(ElementRange.ALL, low, wide, high), new ArrayList(new ListBackedSet(ranges).asList()));
    }

    @Test
    public void intProgressionIteratorRunsBothWaysAndStops() {
        assertEquals(Arrays.asList(1, 3, 5), drain(new IntProgressionIterator(1, 5, 2)));
        assertEquals(Arrays.asList(5, 4, 3), drain(new IntProgressionIterator(5, 3, -1)));
        IntProgressionIterator empty = new IntProgressionIterator(5, 1, 1);
        assertFalse(empty.hasNext());
        assertThrows(NoSuchElementException.class, empty::next);
        IntProgressionIterator one = new IntProgressionIterator(2, 2, 1);
        assertEquals(2, one.next());
        assertThrows(NoSuchElementException.class, one::next);
    }

    @Test
    public void comparatorWrapperOrdersAndEqualsByComparatorIdentity() {
        FileComparator byName = new FileComparator(16);
        ComparatorWrapper ordering = new ComparatorWrapper(byName);
        List files = new ArrayList(Arrays.asList(new File("/x/b"), new File("/y/a")));
        files.sort(ordering);
        assertEquals(new File("/y/a"), files.get(0));
        assertEquals(ordering, new ComparatorWrapper(byName));
        assertEquals(ordering.hashCode(), new ComparatorWrapper(byName).hashCode());
        assertFalse(ordering.equals(new ComparatorWrapper(new FileComparator(16))));
    }

    private static List drain(IntProgressionIterator iterator) {
        List values = new ArrayList();
        iterator.forEachRemaining(values::add);
        return values;
    }
}
