package unnamed;

import android.os.Bundle;

/**
 * A playback failure: message, cause, error code, extras and the elapsed realtime it happened at.
 */
public final class PlayerError extends Exception {

    public final int errorCode;
    public final Bundle extras;
    public final long timestampMs;

    public PlayerError(String message, Throwable cause, int errorCode, Bundle extras, long timestampMs) {
        super(message, cause);
        this.errorCode = errorCode;
        this.extras = extras;
        this.timestampMs = timestampMs;
    }
}
