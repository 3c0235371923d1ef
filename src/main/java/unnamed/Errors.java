/*
 * Throws a NoSuchElementException with no message, so the call never returns normally.
 */
package unnamed;

import java.util.NoSuchElementException;

public abstract class Errors {

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }
}
