package unnamed;

public abstract class TypeChecks {

    /**
     * Throws with the message followed by the object found.
     */
    public static void fail(Object found, String message) {
        throw new RuntimeException(message + found);
    }
}
