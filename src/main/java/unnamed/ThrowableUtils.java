/*
 * Wraps an executor service in a new ExecutorWrapper around that delegate.
 */
package unnamed;

import java.util.concurrent.ExecutorService;

public abstract class ThrowableUtils {

    public static ExecutorWrapper wrap(ExecutorService delegate) {
        return new ExecutorWrapper(delegate);
    }
}
