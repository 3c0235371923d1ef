package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class LibraryPartsTest {

    @Test
    public void trackParametersBuilderKeepsOverridesLanguagesAndRenderers() {
        TrackGroupKey video = new TrackGroupKey(2);
        TrackGroupKey otherVideo = new TrackGroupKey(2);
        TrackGroupKey audio = new TrackGroupKey(1);
        TrackOverride first = new TrackOverride(video);
        TrackOverride second = new TrackOverride(video);
        TrackParametersBuilder builder = new TrackParametersBuilder();
        builder.addOverride(first);
        builder.addOverride(second);
        builder.addOverride(new TrackOverride(otherVideo));
        builder.addOverride(new TrackOverride(audio));
        assertEquals(3, builder.overridesByGroup.size());
        assertSame(second, builder.overridesByGroup.get(video));
        builder.setOverride(first);
        assertEquals(2, builder.overridesByGroup.size());
        assertSame(first, builder.overridesByGroup.get(video));
        builder.removeOverridesForType(1);
        assertEquals(Arrays.asList(video), new ArrayList(builder.overridesByGroup.keySet()));

        builder.setPreferredLanguages("ENG", "pt_BR", "fr");
        assertEquals(Arrays.asList("en", "pt-br", "fr"), builder.selectedTrackIds);
        assertFalse(builder.allowMultipleAdaptiveSelection);
        assertTrue(builder.setPreferredLanguage(null).selectedTrackIds.isEmpty());
        assertThrows(NullPointerException.class, () -> builder.setPreferredLanguages("en", null));

        builder.setRendererDisabled(3, true).setRendererDisabled(1, true).setRendererDisabled(3, false);
        TrackParameters parameters = builder.build();
        builder.setRendererDisabled(4, true).clearOverrides();
        assertEquals(1, parameters.disabledRendererTypes.size());
        assertTrue(parameters.disabledRendererTypes.contains(1));
        assertSame(first, parameters.overridesByGroup.get(video));

        TrackParametersBuilder copy = new TrackParametersBuilder(0);
        assertThrows(NullPointerException.class, () -> copy.setRendererDisabled(1, true));
        copy.copyFrom(parameters);
        copy.clearOverrides().setRendererDisabled(1, false);
        assertEquals(1, parameters.overridesByGroup.size());
        assertEquals(1, parameters.disabledRendererTypes.size());
        assertEquals(Integer.MAX_VALUE, copy.maxVideoWidth);
    }

    @Test
    public void futureResultsShareInstancesAndRefuseNullCause() {
        assertFalse(StatusResult.EMPTY_FALSE.flag);
        assertTrue(StatusResult.EMPTY_TRUE.flag);
        assertNull(StatusResult.EMPTY_TRUE.cause);
        assertThrows(NullPointerException.class, () -> new FutureFailure(null));
        Throwable cause = new FailureException("failed", 0);
        assertSame(cause, new FutureFailure(cause).cause);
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
        assertEquals(Arrays.asList(element), element.fold(new ArrayList(), (list, e) -> {
            ((List) list).add(e);
            return list;
        }));
        assertSame(element, element.plus(EmptyContext.INSTANCE));
        ThreadLocalElement replacement = new ThreadLocalElement("x", local);
        assertSame(replacement, element.plus(replacement));
        ContextElementHolder both = element.plus(other);
        assertSame(element, both.get(key));
        assertSame(other, both.get(other.getKey()));
        assertSame(other, both.minusKey(key));
        assertSame(replacement, both.plus(replacement).get(key));
        assertSame(EmptyInterceptor.DEFAULT, AppHelper.getFirstElement(both));
    }

    @Test
    public void compositeSignalForwardsAnyUpdateInOrder() {
        AnimationLayer layer = new AnimationLayer();
        KeyframeAnimation spec = new KeyframeAnimation();
        CompositeSignal signal = new CompositeSignal(layer, new TrimPathSpec(1, true, spec, spec, spec));
        assertEquals(3, layer.animations.size());
        List calls = new ArrayList();
        signal.addListener(() -> calls.add("first"));
        signal.addListener(() -> calls.add("second"));
        signal.sourceC.setProgress(0.5f);
        signal.sourceA.setProgress(1f);
        spec.setProgress(0.2f);
        assertEquals(Arrays.asList("first", "second", "first", "second"), calls);
    }

    @Test
    public void handshakeInvokerReturnsTheCertificatesForBothKinds() {
        List certificates = Arrays.asList("cert");
        assertSame(certificates, new HandshakeInvoker(certificates, 0).invoke());
        assertSame(certificates, new HandshakeInvoker(certificates, 1).invoke());
    }
}
