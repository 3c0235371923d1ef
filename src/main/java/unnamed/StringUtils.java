package unnamed;

public abstract class StringUtils {

    /** The value's text, or null for null. */
    public static String stringify(Object value) {
        return value == null ? null : String.valueOf(value);
    }
}
