/*
 * Robolectric tests for several Android-facing classes: a player core built from an options
 * object, a swipe-to-refresh animation listener with two kinds, a parcel creator with several
 * kinds, the default subtitle media filter, and a presenter selector keyed by item class and row
 * presenter class. Each test builds its subject directly, sets fields by hand where it needs a
 * given state, and then asserts on fields rather than on anything drawn. The parcelOf helper
 * writes a value into a fresh Parcel and rewinds it, so each read in the tests starts at the
 * written data.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.DetailsOverviewLogoPresenter;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.RowHeaderPresenter;
import androidx.leanback.widget.RowPresenter;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;
import androidx.media3.extractor.text.webvtt.WebvttParser;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AndroidPartsTest {

    @Test
    public void playerCoreStartsFromItsOptions() {
        PlayerCoreOptions options = new PlayerCoreOptions();
        // Options without a config make the constructor throw, so config must be set before a core
        // is built.
        assertThrows(NullPointerException.class, () -> new PlayerCore(options));
        options.config = new PlayerConfig();
        // With only config set, the release timeout is C.TIME_UNSET rather than 0.
        assertEquals(C.TIME_UNSET, new PlayerCore(options).releaseTimeoutMs);
        options.releaseTimeoutMs = 500;
        options.bandwidthEstimator = new BandwidthEstimator();
        PlayerCore core = new PlayerCore(options);
        assertEquals(500, core.releaseTimeoutMs);
        // The estimator passed in the options is the same object the analytics reports as its
        // bandwidth meter.
        assertSame(options.bandwidthEstimator, core.analytics.bandwidthMeter);
        // A fresh core has no pending seek, a current window of -1 and a state of 0.
        assertEquals(C.TIME_UNSET, core.pendingSeekMs);
        assertEquals(-1, core.currentWindow);
        assertEquals(0, core.state);
    }

    @Test
    public void swipeRefreshListenerFinishesRefreshOrScalesDown() {
        SwipeRefreshLayout layout = new SwipeRefreshLayout(RuntimeEnvironment.getApplication());
        // Each refresh callback adds one entry, so the list size counts how often the listener
        // notified.
        List calls = new ArrayList();
        layout.mListener = (RefreshCallback) () -> calls.add("refresh");
        layout.mRefreshing = true;
        layout.mNotify = true;
        layout.mProgress.setAlpha(10);
        // Kind 0 runs the finish-refresh path; kind 1, used further down, runs the scale-down
        // path.
        SwipeRefreshAnimationListener finish = new SwipeRefreshAnimationListener(layout, 0);
        finish.onAnimationEnd(null);
        layout.mNotify = false;
        // This second end runs with mNotify false, so the callback fires only once over both
        // calls, while refreshing stays on and the alpha of 10 is reset to 255.
        finish.onAnimationEnd(null);
        assertEquals(1, calls.size());
        assertEquals(255, layout.mProgress.getAlpha());
        assertTrue(layout.mProgress.isRunning());
        layout.mRefreshing = false;
        // Once mRefreshing is false, the same kind-0 listener stops the progress drawable and
        // hides the circle view.
        finish.onAnimationEnd(null);
        assertFalse(layout.mProgress.isRunning());
        assertEquals(View.GONE, layout.mCircleView.getVisibility());

        // Installing a listener on the circle view lets the kind-1 path be seen clearing it to
        // null.
        layout.mCircleView.animationListener = finish;
        new SwipeRefreshAnimationListener(layout, 1).onAnimationEnd(null);
        assertTrue(layout.mScaleDownAnimation instanceof RefreshAnimation);
        // The kind-1 path installs a 150 ms scale-down animation and starts it on the circle view.
        assertEquals(150, layout.mScaleDownAnimation.getDuration());
        assertSame(layout.mScaleDownAnimation, layout.mCircleView.getAnimation());
        assertNull(layout.mCircleView.animationListener);
    }

    @Test
    public void parcelCreatorRoundTripsEachKind() {
        ClassLoader loader = getClass().getClassLoader();
        // Kinds 1 to 8 are each built from a parcel holding Rect(1, 2, 3, 4) as the super state,
        // then written and read back.
        for (int kind = 1; kind <= 8; kind++) {
            ParcelCreator creator = new ParcelCreator(kind);
            AbstractSavedState state = (AbstractSavedState) creator.createFromParcel(parcelOf(new Rect(1, 2, 3, 4)));
            AbstractSavedState back = parcelOf(state).readParcelable(loader);
            // The component type of newArray(1) gives the class each kind produces, and the round
            // trip must yield exactly that class.
            assertSame(creator.newArray(1).getClass().getComponentType(), back.getClass());
            assertEquals(new Rect(1, 2, 3, 4), back.superState);
        }
        // EMPTY_STATE comes back as the same singleton, not as a copy.
        assertSame(AbstractSavedState.EMPTY_STATE, parcelOf(AbstractSavedState.EMPTY_STATE).readParcelable(loader));
        // Kind 0 has no state class, so the loader-taking overload throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> new ParcelCreator(0).createFromParcel(parcelOf(new Rect()), loader));
    }

    @Test
    public void defaultMediaFilterTakesSubtitlesOnly() {
        Format vtt = new Format.Builder().setSampleMimeType(MimeTypes.TEXT_VTT).build();
        assertTrue(MediaFilter.DEFAULT.accepts(vtt));
        assertTrue(MediaFilter.DEFAULT.filter(vtt) instanceof WebvttParser);
        // For WebVTT, rank returns the merge cue-replacement behaviour.
        assertEquals(Format.CUE_REPLACEMENT_BEHAVIOR_MERGE, MediaFilter.DEFAULT.rank(vtt));
        Format video = new Format.Builder().setSampleMimeType(MimeTypes.VIDEO_H264).build();
        assertFalse(MediaFilter.DEFAULT.accepts(video));
        // For a format it does not accept, filter throws instead of returning null.
        assertThrows(IllegalArgumentException.class, () -> MediaFilter.DEFAULT.filter(video));
    }

    @Test
    public void presenterMapSelectorPicksByClassThenByRowPresenterHierarchy() {
        PresenterMapSelector selector = new PresenterMapSelector();
        Presenter text = new RowHeaderPresenter();
        selector.putPresenter(String.class, text);
        // Items are first matched by class: a String gets the presenter registered for String, and
        // Integer 1 has none, so it gets null.
        assertSame(text, selector.getPresenter("item"));
        assertNull(selector.getPresenter(1));
        ListRow rowsRow = new ListRow(new ArrayObjectAdapter(new ListRowPresenter()));
        // A ListRow gets null while no row presenter is registered.
        assertNull(selector.getPresenter(rowsRow));
        TypedPresenter forRows = new TypedPresenter();
        selector.putRowPresenter(forRows, RowPresenter.class);
        // With only RowPresenter.class registered, a row whose adapter uses a RowHeaderPresenter
        // still gets forRows.
        assertSame(forRows, selector.getPresenter(new ListRow(new ArrayObjectAdapter(text))));
        TypedPresenter forHeaders = new TypedPresenter();
        selector.putRowPresenter(forHeaders, RowHeaderPresenter.class);
        assertSame(forRows, selector.getPresenter(rowsRow));
        // The result for a ListRow whose adapter uses a ListRowPresenter is cached under the pair
        // of those two classes.
        assertSame(forRows, selector.presenterCache.get(new ClassPair(ListRow.class, ListRowPresenter.class)));
        // After RowHeaderPresenter.class is registered, a row with a RowHeaderPresenter adapter
        // gets forHeaders instead of forRows.
        assertSame(forHeaders, selector.getPresenter(new ListRow(new ArrayObjectAdapter(text))));
        // A row whose adapter presenter matches no registration gets null.
        assertNull(selector.getPresenter(new ListRow(new ArrayObjectAdapter(new DetailsOverviewLogoPresenter()))));
        // getPresenters lists the class-keyed and the row presenters in the order they were
        // registered.
        assertArrayEquals(new Presenter[] {text, forRows, forHeaders}, selector.getPresenters());
    }

    private static Parcel parcelOf(Parcelable value) {
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(value, 0);
        // The write leaves the position at the end of the data, so it is rewound to 0 for the read
        // that follows.
        parcel.setDataPosition(0);
        return parcel;
    }
}
