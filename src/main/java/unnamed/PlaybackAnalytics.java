package unnamed;

/**
 * Collects a PlayerCore's playback analytics from its source, with its bandwidth meter and clock.
 */
public final class PlaybackAnalytics {

    public final Object source;

    public final BandwidthEstimator bandwidthMeter;

    public final PlayerClock clock;

    public PlaybackAnalytics(Object source, BandwidthEstimator bandwidthMeter, PlayerClock clock) {
        this.source = source;
        this.bandwidthMeter = bandwidthMeter;
        this.clock = clock;
    }
}
