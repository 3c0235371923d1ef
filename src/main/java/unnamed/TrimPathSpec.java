package unnamed;

/**
 * What a trim path is built from: its count, whether it is on, and its three animated values.
 */
public final class TrimPathSpec {

    public final int count;

    public final boolean enabled;

    public final KeyframeAnimation sourceA;

    public final KeyframeAnimation sourceB;

    public final KeyframeAnimation sourceC;

    public TrimPathSpec(int count, boolean enabled, KeyframeAnimation sourceA, KeyframeAnimation sourceB,
                        KeyframeAnimation sourceC) {
        this.count = count;
        this.enabled = enabled;
        this.sourceA = sourceA;
        this.sourceB = sourceB;
        this.sourceC = sourceC;
    }
}
