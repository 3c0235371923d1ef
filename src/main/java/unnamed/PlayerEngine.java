package unnamed;

/**
 * What PlayerManager plays an item with: ExoEngine, or MpvEngine when the "player" preference is 1.
 */
public interface PlayerEngine {

    void start(PlayItem item, long position);

    void stop();
}
