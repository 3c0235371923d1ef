package unnamed;

/**
 * Why a future failed.
 */
public final class FailureException extends Exception {

    public FailureException(String message, int ignored) {
        super(message);
    }
}
