package unnamed;

import java.util.ArrayList;

/**
 * A list being filled with the records read from a statement.
 */
public final class RecordList extends ArrayList<Object> {
}
