package unnamed;

/**
 * Hands a new controller to its future; kind 0 is the only one the app makes.
 */
public final class SetControllerTask implements Runnable {

    public final PlayerEventDispatcher future;
    public final PlaybackController controller;
    public final int kind;

    public SetControllerTask(PlayerEventDispatcher future, PlaybackController controller, int kind) {
        this.future = future;
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void run() {
        future.setController(controller);
    }
}
