package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.google.common.util.concurrent.AbstractFuture;

/**
 * The future of a PlaybackController: completes with the controller once it is handed over and
 * its service has accepted it, on the looper it was built for.
 */
public final class PlayerEventDispatcher extends AbstractFuture<PlaybackController> {

    public final Handler handler;
    public PlaybackController controller;
    public boolean accepted;

    public PlayerEventDispatcher(Looper looper) {
        handler = new Handler(looper);
    }

    public void setController(PlaybackController controller) {
        this.controller = controller;
        complete();
    }

    public void onAccepted() {
        accepted = true;
        MediaUtil.postOrRun(handler, this::complete);
    }

    public void complete() {
        if (controller != null && accepted) set(controller);
    }
}
