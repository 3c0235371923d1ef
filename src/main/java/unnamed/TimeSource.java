package unnamed;

/**
 * Supplies a time in milliseconds; DEFAULT supplies 0.
 */
public interface TimeSource {

    TimeValue DEFAULT = new TimeValue(0L);

    long get();
}
