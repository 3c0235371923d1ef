package unnamed;

public abstract class HashingUtils {

    /**
     * The object's hashCode (0 for null) with its bits spread, so that masked low bits pick buckets
     * evenly.
     */
    public static int hash(Object o) {
        int code = o == null ? 0 : o.hashCode();
        return 0x1b873593 * Integer.rotateLeft(code * 0xcc9e2d51, 15);
    }
}
