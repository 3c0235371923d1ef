/*
 * Plain JUnit tests for helper classes: an immutable map copy, a map view that writes into a
 * multimap, a sorted set of ranges, a builder for track parameters, an int progression iterator, a
 * comparator wrapper, future results, a thread-local context element, a composite animation signal
 * and a handshake invoker. Each test builds its subject directly and checks what it returns or how
 * it changes shared state.
 */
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
import java.util.Set;
import java.util.TreeMap;

import org.junit.Test;

public class LibraryPartsTest {

    @Test
    public void immutableMapCopiesViewsAndRefusesEdits() {
        Map source = new LinkedHashMap();
        source.put("a", 1);
        source.put("b", 2);
        ImmutableMap map = ImmutableMap.copyOf(source);
        // Copying an ImmutableMap returns the same object, while any other map is copied into a
        // new one.
        assertSame(map, ImmutableMap.copyOf(map));
        assertNotSame(map, ImmutableMap.copyOf(new TreeMap(source)));
        source.put("c", 3);
        // The copy is a snapshot in insertion order, so c, added to the source later, does not
        // show.
        assertEquals(Arrays.asList("a", "b"), new ArrayList(map.keySet()));
        assertEquals(Arrays.asList(1, 2), new ArrayList(map.values()));
        assertTrue(map.containsKey("b") && !map.containsKey("c"));
        source.remove("c");
        // Equality holds in both directions with a plain map of the same entries, and both give
        // the same hash code.
        assertTrue(map.equals(source) && source.equals(map));
        assertEquals(source.hashCode(), map.hashCode());
        assertEquals("{a=1, b=2}", map.toString());
        assertEquals("{}", ImmutableMap.copyOf(new HashMap()).toString());
        assertThrows(UnsupportedOperationException.class, () -> map.put("c", 3));
        assertThrows(UnsupportedOperationException.class, () -> map.keySet().remove("a"));
        // put, removal through the key set and setValue on an entry all throw.
        assertThrows(UnsupportedOperationException.class, () -> ((Map.Entry) map.entrySet().iterator().next()).setValue(5));
    }

    @Test
    public void asMapViewWritesThroughItsOwner() {
        CollectionMultimap owner = new CollectionMultimap(new TreeMap());
        owner.wrapCollection("a", owner.createCollection()).addAll(Arrays.asList(1, 2, 3));
        owner.wrapCollection("b", owner.createCollection()).add(4);
        // Each wrapped collection writes into owner.map under its key and adds to totalSize: 3 for
        // a, and 1 each for b and c.
        owner.wrapCollection("c", owner.createCollection()).add(5);
        AsMapView view = new AsMapView(owner, owner.map);
        assertNull(view.get(7));
        ((Collection) view.get("b")).add(6);
        // Adding 6 through the view lands in the stored list for b and brings totalSize to 6.
        assertEquals(Arrays.asList(4, 6), owner.map.get("b"));
        Collection a = (Collection) view.get("a");
        assertEquals(6, owner.totalSize);
        assertEquals(Arrays.asList(1, 2, 3), view.remove("a"));
        // remove returns the contents of a and lowers totalSize by 3, from 6 to 3; the collection
        // fetched earlier is now empty.
        assertEquals(3, owner.totalSize);
        assertTrue(a.isEmpty());
        a.add(7);
        // Adding to that collection after its key was removed stores it under a again.
        assertEquals(Arrays.asList(7), owner.map.get("a"));
        // A view over headMap("c") covers a and b, so clearing it leaves only c and a totalSize of
        // 1.
        new AsMapView(owner, ((TreeMap) owner.map).headMap("c")).clear();
        assertEquals(Arrays.asList("c"), new ArrayList(view.keySet()));
        assertEquals(1, owner.totalSize);
        Collection c = (Collection) view.values().iterator().next();
        view.clear();
        // clear empties the map, each collection taken from it and the running total.
        assertTrue(owner.map.isEmpty() && c.isEmpty() && owner.totalSize == 0);
    }

    @Test
    public void listBackedSetViewsItsRangesSorted() {
        assertSame(FrozenSet.EMPTY, ListBackedSet.EMPTY.asList());
        assertEquals(Arrays.asList(ElementRange.ALL), new ArrayList(ListBackedSet.SINGLETON.asList()));
        ElementRange high = new ElementRange(5, null);
        ElementRange low = new ElementRange(1, 3);
        ElementRange wide = new ElementRange(1, null);
        FrozenList ranges = FrozenList.builder().add(high).add(wide).add(low).add(ElementRange.ALL).build();
        // Ranges sort with ALL first, then by lower bound, and with the same lower bound of 1, the
        // bounded upper end of 3 comes before the unbounded one.
        assertEquals(Arrays.asList(ElementRange.ALL, low, wide, high), new ArrayList(new ListBackedSet(ranges).asList()));
    }

    @Test
    public void trackParametersBuilderKeepsOverridesLanguagesAndRenderers() {
        TrackGroupKey video = new TrackGroupKey(2);
        TrackOverride first = new TrackOverride(video);
        TrackOverride second = new TrackOverride(video);
        TrackParametersBuilder builder = new TrackParametersBuilder();
        assertEquals(0, builder.minAudioBitrate);
        // A new builder allows every bitrate: a minimum audio bitrate of 0 and a maximum video
        // bitrate of Integer.MAX_VALUE.
        assertEquals(Integer.MAX_VALUE, builder.maxVideoBitrate);
        builder.addOverride(first);
        builder.addOverride(second);
        builder.addOverride(new TrackOverride(new TrackGroupKey(2)));
        builder.addOverride(new TrackOverride(new TrackGroupKey(1)));
        // second replaces first under video, and the separately built TrackGroupKey(2) counts as
        // another group, which makes three entries.
        assertEquals(3, builder.overridesByGroup.size());
        assertSame(second, builder.overridesByGroup.get(video));
        builder.setOverride(first).removeOverridesForType(1);
        // After these two calls, only video mapped to first remains.
        assertEquals(Map.of(video, first), builder.overridesByGroup);
        builder.setPreferredLanguages("ENG", "pt_BR");
        // Languages are normalized: ENG gives en and pt_BR gives pt-br.
        assertEquals(Arrays.asList("en", "pt-br"), builder.preferredLanguages);
        assertFalse(builder.allowMultipleAdaptiveSelection);
        // A null language empties the list.
        assertTrue(builder.setPreferredLanguage(null).preferredLanguages.isEmpty());
        // Renderer 3 is enabled again, so only renderer 1 stays disabled.
        builder.setRendererDisabled(3, true).setRendererDisabled(1, true).setRendererDisabled(3, false);
        TrackParameters parameters = builder.build();
        builder.setRendererDisabled(4, true).clearOverrides();
        TrackParametersBuilder copy = new TrackParametersBuilder(0);
        copy.copyFrom(parameters);
        copy.clearOverrides().setRendererDisabled(1, false);
        assertEquals(Set.of(1), parameters.disabledRendererTypes);
        // Changing the builder and the copy after build leaves the built parameters as they were.
        assertEquals(Map.of(video, first), parameters.overridesByGroup);
    }

    @Test
    public void intProgressionIteratorRunsBothWaysAndStops() {
        // The end is included, and a negative step counts down.
        assertEquals(Arrays.asList(1, 3, 5), drain(new IntProgressionIterator(1, 5, 2)));
        assertEquals(Arrays.asList(5, 4, 3), drain(new IntProgressionIterator(5, 3, -1)));
        // A step that points away from the end gives no elements.
        assertFalse(new IntProgressionIterator(5, 1, 1).hasNext());
        IntProgressionIterator one = new IntProgressionIterator(2, 2, 1);
        assertEquals(2, one.next());
        // A one-element range gives its value once, and the next call throws.
        assertThrows(NoSuchElementException.class, one::next);
    }

    @Test
    public void comparatorWrapperOrdersAndEqualsByComparatorIdentity() {
        FileComparator byName = new FileComparator(16);
        ComparatorWrapper ordering = new ComparatorWrapper(byName);
        List files = new ArrayList(Arrays.asList(new File("/x/b"), new File("/y/a")));
        files.sort(ordering);
        // The files sort by name, so /y/a comes before /x/b.
        assertEquals(new File("/y/a"), files.get(0));
        assertEquals(ordering, new ComparatorWrapper(byName));
        // Equality follows the wrapped comparator object, so a new FileComparator of the same kind
        // is not equal.
        assertFalse(ordering.equals(new ComparatorWrapper(new FileComparator(16))));
    }

    @Test
    public void futureResultsShareInstancesAndRefuseNullCause() {
        assertTrue(StatusResult.EMPTY_TRUE.flag && !StatusResult.EMPTY_FALSE.flag);
        // A failure needs a cause; null is rejected with NullPointerException.
        assertThrows(NullPointerException.class, () -> new FutureFailure(null));
    }

    @Test
    public void threadLocalElementActsAsOneElementContext() {
        ThreadLocal local = new ThreadLocal();
        ThreadLocalElement element = new ThreadLocalElement("v", local);
        ThreadLocalElement other = new ThreadLocalElement("w", new ThreadLocal());
        ContextKey key = new ThreadLocalKey(local);
        assertEquals(key, element.getKey());
        assertSame(element, element.get(key));
        assertNull(element.get(other.getKey()));
        assertSame(EmptyContext.INSTANCE, element.minusKey(key));
        assertSame(element, element.minusKey(other.getKey()));
        // The element acts as a one-entry context: fold starts from v and adds its own value v,
        // which gives vv.
        assertEquals("vv", element.fold("v", (text, e) -> text + "" + ((ThreadLocalElement) e).value));
        assertSame(element, element.plus(EmptyContext.INSTANCE));
        ThreadLocalElement replacement = new ThreadLocalElement("x", local);
        // Adding an element with the same key replaces this one, and adding the empty context
        // changes nothing.
        assertSame(replacement, element.plus(replacement));
        ContextElementHolder both = element.plus(other);
        assertSame(other, both.get(other.getKey()));
        // Removing the first key from the pair leaves only other.
        assertSame(other, both.minusKey(key));
        assertSame(replacement, both.plus(replacement).get(key));
        assertSame(EmptyInterceptor.DEFAULT, AppHelper.getFirstElement(both));
    }

    @Test
    public void compositeSignalForwardsAnyUpdateInOrder() {
        KeyframeAnimation spec = new KeyframeAnimation();
        CompositeSignal signal = new CompositeSignal(new AnimationLayer(), new TrimPathSpec(1, true, spec, spec, spec));
        List calls = new ArrayList();
        signal.addListener(() -> calls.add(1));
        signal.addListener(() -> calls.add(2));
        signal.sourceC.setProgress(0.5f);
        signal.sourceA.setProgress(1f);
        // Each progress change on either source notifies both listeners in the order they were
        // added.
        assertEquals(Arrays.asList(1, 2, 1, 2), calls);
    }

    @Test
    public void handshakeInvokerReturnsTheCertificatesForBothKinds() {
        List certificates = Arrays.asList("cert");
        assertSame(certificates, new HandshakeInvoker(certificates, 0).invoke());
        // Both kinds return the same certificate list, not a copy.
        assertSame(certificates, new HandshakeInvoker(certificates, 1).invoke());
    }

    /**
     * Gathers the remaining values in order, so the progression tests compare whole sequences.
     */
    private static List drain(IntProgressionIterator iterator) {
        List values = new ArrayList();
        iterator.forEachRemaining(values::add);
        return values;
    }
}
