package unnamed;

import android.content.Context;

import androidx.media3.common.C;

/**
 * What a PlayerCore is built from. releaseTimeoutMs starts unset (C.TIME_UNSET).
 */
public final class PlayerCoreOptions {

    public Context context;

    public PlayerConfig config;

    public boolean frozen;

    public PlayerClock clock;

    public long releaseTimeoutMs = C.TIME_UNSET;

    public BandwidthEstimator bandwidthEstimator;

    public Object analyticsSource;
}
