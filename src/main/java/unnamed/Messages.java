package unnamed;

public abstract class Messages {

    /**
     * The message followed by the value, e.g. ("size: ", 3) gives "size: 3".
     */
    public static String withValue(int value, String message) {
        return message + value;
    }
}
