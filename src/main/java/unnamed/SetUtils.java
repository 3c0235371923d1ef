package unnamed;

import java.util.Set;

public abstract class SetUtils {

    /**
     * The sum of the elements' hash codes, a null element counting 0, as Set.hashCode asks.
     */
    public static int hashCodeOf(Set set) {
        int hash = 0;
        for (Object element : set) {
            hash += element != null ? element.hashCode() : 0;
        }
        return hash;
    }
}
