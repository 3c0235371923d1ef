package unnamed;

import android.util.Log;

/**
 * Kind 14: an mpv string property changed. The player observes none as a string, so it is only
 * logged.
 */
public final class PairArgTask implements Runnable {

    public final int kind;
    public final String property;
    public final String value;

    public PairArgTask(int kind, MpvPlayer player, String property, String value) {
        this.kind = kind;
        this.property = property;
        this.value = value;
    }

    @Override
    public void run() {
        if (kind == 14) Log.d("TV-MPV", "property " + property + "=" + value);
    }
}
