/*
 * Holds the core state of a media player built from a PlayerCoreOptions bundle. The context,
 * config, clock, bandwidth estimator and release timeout come from the options. The analytics
 * collector is built from the options' source together with the same estimator and clock. The
 * pending seek and the window index start unset.
 */
package unnamed;

import android.content.Context;
import android.util.Pair;
import android.util.SparseArray;

import androidx.media3.common.C;

import java.util.Objects;
import java.util.concurrent.CopyOnWriteArraySet;

public final class PlayerCore
{
	public static final StateHolder DEFAULT_HOLDER = new StateHolder(1);

    public Pair lastSeekPosition;

	public int lastWindowIndex;

    public EventFlags eventFlags;

	public final PlayerConfig config;

	public final SparseArray listenerSlots;

	public final PlayerClock clock;

    public final long releaseTimeoutMs;

	public final BandwidthEstimator bandwidthMeter;

	public final PlaybackAnalytics analytics;

	public final CopyOnWriteArraySet listeners;

    public long pendingSeekMs;

    public int currentWindow;

	public final Context context;

    public int state;

    public final boolean isFrozen;

    public SourceFactory sourceFactory;
    
    public PlayerCore(final PlayerCoreOptions options) {
		this.context = options.context;
		this.eventFlags = new EventFlags();
		// A null config fails here with NullPointerException, before the analytics collector and
		// listener set are created.
		this.config = Objects.requireNonNull(options.config);
		this.listenerSlots = new SparseArray();
		this.isFrozen = options.frozen;
		this.clock = options.clock;
		final long timeout = options.releaseTimeoutMs;
		long releaseTimeoutMs;
		// The unset marker is kept as is.
		if (timeout == C.TIME_UNSET) {
			releaseTimeoutMs = C.TIME_UNSET;
		} else {
			releaseTimeoutMs = timeout;
		}
		this.releaseTimeoutMs = releaseTimeoutMs;
		this.bandwidthMeter = options.bandwidthEstimator;
		// Receives the same bandwidth meter and clock objects that this instance keeps.
		this.analytics = new PlaybackAnalytics(options.analyticsSource, this.bandwidthMeter, this.clock);
		// Iteration works on a snapshot, so listeners can be added or removed while others are
		// being notified.
		this.listeners = new CopyOnWriteArraySet();
		final TrackerConfig trackerConfig = new TrackerConfig();
		new Tracker(trackerConfig);
		this.pendingSeekMs = C.TIME_UNSET;
		// -1 lies below any valid index, so no window counts as chosen yet.
		this.currentWindow = -1;
		this.state = 0;
    }
}
