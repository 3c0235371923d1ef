package unnamed;

import android.content.Context;

/**
 * What a PlayerCore is built from. releaseTimeoutMs starts unset (-9223372036854775807).
 */
public final class PlayerCoreOptions {

    public Context context;

    public PlayerConfig config;

    public boolean frozen;

    public PlayerClock clock;

    public long releaseTimeoutMs = -9223372036854775807L;

    public BandwidthEstimator bandwidthEstimator;

    public Object analyticsSource;
}
