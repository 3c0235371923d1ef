package unnamed;

/**
 * Kind 0: another screen took PlaybackService over, so this one lets go of the player's output.
 * Kind 1: the controller future completed; the screen keeps the controller and listens to it.
 */
public final class ActivityRunnable implements Runnable {

    public final BasePlayerActivity activity;
    public final int kind;

    public ActivityRunnable(BasePlayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            activity.detachView();
            activity.resetControls();
            return;
        }
        PlayerEventDispatcher future = activity.controllerFuture;
        if (future == null || future.isCancelled()) return;
        activity.controller = future.controller;
        activity.controller.addListener(activity);
        activity.refreshControls();
    }
}
