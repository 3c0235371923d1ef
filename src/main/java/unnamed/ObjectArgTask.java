package unnamed;

/**
 * Kind 9: an mpv integer property changed; the video-params ones update the video size. Kind 10:
 * runs a task on the main thread, sends its failure to onError, then dispatches the state.
 */
public final class ObjectArgTask implements Runnable {

    public final MpvPlayer player;
    public final Object arg;
    public final int kind;

    public ObjectArgTask(MpvPlayer player, Object arg, int kind) {
        this.player = player;
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 9) {
            if (((String) arg).startsWith("video-params/")) player.updateVideoSize();
        } else if (kind == 10) {
            try {
                ((Runnable) arg).run();
            } catch (Throwable e) {
                player.onError(e);
            }
            player.dispatchState();
        }
    }
}
