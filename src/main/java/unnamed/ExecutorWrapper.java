/*
 * Exposes an ExecutorService as a plain Executor by passing each task to its execute; a pool that
 * has been shut down rejects tasks with RejectedExecutionException.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * Runs tasks on the pool it wraps.
 */
public final class ExecutorWrapper implements Executor {

    public final ExecutorService delegate;

    public ExecutorWrapper(ExecutorService delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable command) {
        delegate.execute(command);
    }
}
