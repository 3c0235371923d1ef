package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class CursorUtils {

    /**
     * The index of the named column in the statement's result, or -1.
     */
    public static int columnIndexOf(SqlStatement statement, String name) {
        return Arrays.asList(statement.getColumnNames()).indexOf(name);
    }

    public static RecordList createList() {
        return new RecordList();
    }

    /**
     * The filled list, read-only.
     */
    public static List buildList(RecordList list) {
        return Collections.unmodifiableList(list);
    }
}
