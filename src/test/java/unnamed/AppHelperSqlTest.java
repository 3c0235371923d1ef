package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppHelperSqlTest {

    /** Inserts a name into item; only the insert methods apply. */
    static final class NameInsert extends UnsupportedAppHelper {
        @Override public String getSql() { return "INSERT INTO item(name) VALUES (?)"; }
        /**
         * Binds the entity as the only text parameter; the insert helpers decide what a null
         * entity gives.
         */
        @Override public void bindArgs(SqlStatement cursor, Object entity) { cursor.bindText(1, (String) entity); }
    }

    private static Database open() throws Exception {
        Database db = new Database(File.createTempFile("items", ".db").getPath());
        for (String sql : new String[]{
                "CREATE TABLE item(id INTEGER PRIMARY KEY, name TEXT, a INTEGER, b INTEGER,"
                        + " FOREIGN KEY(a, b) REFERENCES pair(x, y), FOREIGN KEY(name) REFERENCES other(n))",
                "CREATE UNIQUE INDEX idx ON item(name DESC, a)"}) {
            // Each DDL statement is stepped once to run it and closed before the next is prepared.
            SqlStatement statement = db.prepare(sql);
            statement.step();
            statement.close();
        }
        return db;
    }

    @Test
    public void insertsGiveRowIds() throws Exception {
        Database db = open();
        NameInsert insert = new NameInsert();
        assertEquals(1, insert.insertAndGetId(db, "x"));
        // A null entity gives -1 and stores no row, since the next ids continue at 2 and 3.
        assertEquals(-1, insert.insertAndGetId(db, null));
        assertEquals(Arrays.asList(2L, -1L, 3L), insert.insertAllAndGetIds(db, Arrays.asList("y", null, "z")));
        // A null list gives an empty result rather than throwing.
        assertEquals(0, insert.insertAllAndGetIds(db, null).size());
        SqlStatement names = db.prepare("SELECT group_concat(name) FROM item WHERE id > ?");
        names.bindLong(1, 1);
        names.step();
        // Only ids 2 and 3 lie above 1, so the concatenation shows that just y and z were stored
        // after x.
        assertEquals("y,z", names.getText(0));
        names.close();
        db.close();
    }

    @Test
    public void readsForeignKeysAndIndex() throws Exception {
        Database db = open();
        List<ForeignKeyInfo> keys = AppHelper.readForeignKeys(db.prepare("PRAGMA foreign_key_list(`item`)"));
        StringBuilder text = new StringBuilder();
        for (ForeignKeyInfo key : keys) text.append(key.id).append(key.seq).append(key.from).append(key.to).append(' ');
        // Each key prints as id, seq, from and to: key 0 is name to n, and key 1 has seq 0 for a
        // to x and seq 1 for b to y.
        assertEquals("00namen 10ax 11by ", text.toString());
        IndexInfo index = AppHelper.readIndexInfo(db, "idx", true);
        assertEquals(Arrays.asList("name", "a"), index.columns);
        // The orders follow the index definition: DESC for name as declared, ASC for a, which has
        // no order.
        assertEquals(Arrays.asList("DESC", "ASC"), index.orders);
        db.close();
    }
}
