/*
 * Database and argument helpers: a non-negative check and the last inserted rowid.
 */
package unnamed;

public abstract class Rows {

    public static int checkNonNegative(int value, String name) {
        // Zero passes; -1 throws with a message naming the argument.
        if (value < 0) throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        return value;
    }

    /**
     * The rowid of the last row inserted through the database's connection.
     */
    public static long lastInsertId(Database db) {
        SqlStatement statement = db.prepare("SELECT last_insert_rowid()");
        try {
            statement.step();
            return statement.getLong(0);
        } finally {
            // Closes the statement even when stepping or reading fails.
            statement.close();
        }
    }
}
