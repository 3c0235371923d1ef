package unnamed;

/**
 * Estimates the bandwidth a PlayerCore loads with.
 */
public class BandwidthEstimator {
}
