package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * An SQLite database on Android's SQLite, opened from a file path, or in memory when the path is null.
 */
public class Database {

    public final SQLiteDatabase db;

    public Database(String path) {
        db = path == null ? SQLiteDatabase.create(null) : SQLiteDatabase.openOrCreateDatabase(path, null);
    }

    public SqlStatement prepare(String sql) {
        return new SqlStatement(db, sql);
    }

    public void close() {
        db.close();
    }
}
