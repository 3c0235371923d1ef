package unnamed;

/**
 * Kind 0: an mpv property without a value, that is one that became unavailable; the player's
 * fields keep their values and only the state is dispatched again.
 */
public final class IndexedTask implements Runnable {

    public final int kind;

    public IndexedTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
