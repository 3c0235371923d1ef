package unnamed;

import android.util.Log;

/**
 * Kind 14: an mpv string property changed. The player observes none as a string, so it is only
 * logged.
 */
public final class PairArgTask implements Runnable {

    public final int kind;
    public final String first;
    public final String second;

    public PairArgTask(int kind, MpvPlayer player, String first, String second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        if (kind == 14) Log.d("TV-MPV", "property " + first + "=" + second);
    }
}
