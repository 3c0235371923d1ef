/*
 * Attaches suppressed to cause's suppressed list; passing cause itself throws
 * IllegalArgumentException.
 */
package unnamed;

public abstract class ExceptionUtils {

    public static void addSuppressed(Throwable cause, Throwable suppressed) {
        cause.addSuppressed(suppressed);
    }
}
