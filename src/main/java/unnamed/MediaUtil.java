package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.media3.common.util.Util;

public abstract class MediaUtil {

    public static Looper currentOrMainLooper() {
        return Util.getCurrentOrMainLooper();
    }

    /**
     * Runs the task at once on the handler's own thread, otherwise posts it.
     */
    public static boolean postOrRun(Handler handler, Runnable runnable) {
        return Util.postOrRun(handler, runnable);
    }
}
