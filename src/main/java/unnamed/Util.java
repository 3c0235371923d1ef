package unnamed;

public final class Util {

    /**
     * Null-safe String.contains: a null text contains nothing.
     */
    public static boolean contains(String text, String part) {
        return text != null && text.contains(part);
    }
}
