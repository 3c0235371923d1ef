/*
 * A TimeSource whose get always returns the millisecond value it was constructed with.
 */
package unnamed;

/**
 * A fixed time in milliseconds.
 */
public final class TimeValue implements TimeSource {

    public final long value;

    public TimeValue(long value) {
        this.value = value;
    }

    @Override
    public long get() {
        return value;
    }
}
