/*
 * Turns a failed argument check into an IllegalArgumentException with the given message.
 */
package unnamed;

public abstract class ArgumentChecks {

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
