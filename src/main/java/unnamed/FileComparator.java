package unnamed;

import java.io.File;
import java.util.Comparator;

/**
 * Comparator chosen by kind: 16 orders files by name; any other kind uses natural order.
 */
public final class FileComparator implements Comparator {

    public final int kind;

    public FileComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        if (kind == 16) return ((File) a).getName().compareTo(((File) b).getName());
        return ((Comparable) a).compareTo(b);
    }
}
