package unnamed;

public abstract class CloseErrors {

    /**
     * Thrown for a resource that closeFinally does not know how to close.
     */
    public static void unsupported() {
        throw new IllegalArgumentException("Unsupported resource type");
    }
}
