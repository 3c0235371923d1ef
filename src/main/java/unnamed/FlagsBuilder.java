/*
 * Sets bits by flag number; build returns a copy, so later adds leave sets already built
 * unchanged.
 */
package unnamed;

import java.util.BitSet;

/**
 * Collects integer flags into a set.
 */
public final class FlagsBuilder {

    public final BitSet flags;

    public FlagsBuilder(int words) {
        flags = new BitSet(words * 64);
    }

    public void add(int flag) {
        flags.set(flag);
    }

    public BitSet build() {
        return (BitSet) flags.clone();
    }
}
