package unnamed;

import java.util.List;

/**
 * An index: its name, whether it is unique, its key columns and their orders ("ASC"/"DESC").
 */
public final class IndexInfo {

    public final String name;
    public final boolean unique;
    public final List<String> columns;
    public final List<String> orders;

    public IndexInfo(String name, boolean unique, List<String> columns, List<String> orders) {
        this.name = name;
        this.unique = unique;
        this.columns = columns;
        this.orders = orders;
    }
}
