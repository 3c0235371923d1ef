package unnamed;

/**
 * Ranks, accepts and parses a track format. DEFAULT is an IndexedMediaFilter built with 7.
 */
public interface MediaFilter {

    int rank(TrackFormat item);

    boolean accepts(TrackFormat item);

    TrackParser filter(TrackFormat item);

    IndexedMediaFilter DEFAULT = new IndexedMediaFilter(7);
}
