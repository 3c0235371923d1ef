package unnamed;

public abstract class BitUtils {

    /**
     * Swaps the bits selected by mask with the bits shift places above them.
     */
    public static long swapBits(long value, long mask, int shift) {
        long t = ((value >>> shift) ^ value) & mask;
        return value ^ t ^ (t << shift);
    }
}
