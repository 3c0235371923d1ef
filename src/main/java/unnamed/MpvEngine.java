package unnamed;

/**
 * Plays items with mpv through its MpvPlayer.
 */
public final class MpvEngine implements PlayerEngine {

    public MpvPlayer player;

    public MpvEngine(MpvPlayer player) {
        this.player = player;
    }

    @Override
    public void start(PlayItem item, long position) {
    }

    @Override
    public void stop() {
    }
}
