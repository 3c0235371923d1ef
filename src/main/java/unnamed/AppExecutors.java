/*
 * Holds process-wide executors: a five-thread pool and a twenty-thread pool, each passed through
 * ThrowableUtils.wrap, plus one single-threaded scheduler. execute hands work to the five-thread
 * pool.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public abstract class AppExecutors {

    public static final ExecutorWrapper shortExecutor = ThrowableUtils.wrap(Executors.newFixedThreadPool(5));
    public static final ExecutorWrapper longExecutor = ThrowableUtils.wrap(Executors.newFixedThreadPool(20));
    public static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

    public static void execute(Runnable command) {
        shortExecutor.execute(command);
    }
}
