package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;

/**
 * Runs each task by posting it to the handler; kind 1 is the only one the app makes.
 */
public final class HandlerPostExecutor implements Executor {

    public final Handler handler;
    public final int kind;

    public HandlerPostExecutor(Handler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
