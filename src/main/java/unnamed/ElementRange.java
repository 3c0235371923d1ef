package unnamed;

/**
 * A range between two bounds; a null bound leaves that side open. ALL spans every value.
 */
public final class ElementRange {

    public static final ElementRange ALL = new ElementRange(null, null);

    public final Comparable lower;

    public final Comparable upper;

    public ElementRange(Comparable lower, Comparable upper) {
        this.lower = lower;
        this.upper = upper;
    }
}
