package unnamed;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;

/**
 * One prepared statement. Arguments are bound by 1-based index and kept across reset(). A query
 * (SELECT or PRAGMA) steps over its rows; any other statement is executed by step().
 */
public class SqlStatement implements AutoCloseable {

    private final SQLiteDatabase db;
    private final String sql;
    private final SQLiteStatement write;
    private final ArrayList<Object> args = new ArrayList<>();
    private Cursor cursor;

    SqlStatement(SQLiteDatabase db, String sql) {
        this.db = db;
        this.sql = sql;
        int type = DatabaseUtils.getSqlStatementType(sql);
        boolean query = type == DatabaseUtils.STATEMENT_SELECT || type == DatabaseUtils.STATEMENT_PRAGMA;
        write = query ? null : db.compileStatement(sql);
    }

    public void bindLong(int index, long value) {
        bind(index, value);
    }

    /**
     * A null text binds SQL NULL.
     */
    public void bindText(int index, String value) {
        bind(index, value);
    }

    private void bind(int index, Object value) {
        while (args.size() < index) args.add(null);
        args.set(index - 1, value);
        reset();
    }

    private void bindAll(SQLiteProgram program) {
        for (int i = 0; i < args.size(); i++) {
            Object arg = args.get(i);
            if (arg == null) program.bindNull(i + 1);
            else if (arg instanceof Long) program.bindLong(i + 1, (Long) arg);
            else program.bindString(i + 1, (String) arg);
        }
    }

    private Cursor cursor() {
        if (cursor == null) {
            cursor = db.rawQueryWithFactory((database, driver, table, query) -> {
                bindAll(query);
                return new SQLiteCursor(driver, table, query);
            }, sql, null, null);
        }
        return cursor;
    }

    /**
     * Moves to the next row of a query, false past the last; executes any other statement and
     * gives false.
     */
    public boolean step() {
        if (write == null) return cursor().moveToNext();
        bindAll(write);
        write.execute();
        return false;
    }

    public String[] getColumnNames() {
        return cursor().getColumnNames();
    }

    public long getLong(int column) {
        return cursor().getLong(column);
    }

    public String getText(int column) {
        return cursor().getString(column);
    }

    /**
     * A query runs again from its first row on the next step.
     */
    public void reset() {
        if (cursor != null) cursor.close();
        cursor = null;
    }

    @Override
    public void close() {
        reset();
        if (write != null) write.close();
    }
}
