package unnamed;

/**
 * Kind 0: an mpv flag property changed. "pause" is the opposite of play-when-ready;
 * "paused-for-cache" makes a loaded file buffer until the cache refills.
 */
public final class BooleanPropertyTask implements Runnable {

    public final int kind;
    public final MpvPlayer player;
    public final String property;
    public final boolean value;

    public BooleanPropertyTask(int kind, MpvPlayer player, String property, boolean value) {
        this.kind = kind;
        this.player = player;
        this.property = property;
        this.value = value;
    }

    @Override
    public void run() {
        if (kind != 0) return;
        if ("pause".equals(property)) {
            player.pendingPlayWhenReady = !value;
        } else if ("paused-for-cache".equals(property) && player.loaded) {
            player.loading = value;
            player.buffering = !value;
        }
    }
}
