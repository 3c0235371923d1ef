/*
 * Closes a resource, letting any exception from close reach the caller.
 */
package unnamed;

public abstract class ResourceHelper {

    public static void close(AutoCloseable resource) throws Exception {
        resource.close();
    }
}
