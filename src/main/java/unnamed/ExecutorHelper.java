/*
 * Hands out the executor that runs submitted tasks on the given context's main thread.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public abstract class ExecutorHelper {

    /**
     * The context's main-thread executor (API 28).
     */
    public static Executor mainExecutor(Context context) {
        return context.getMainExecutor();
    }
}
