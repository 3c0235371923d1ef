/*
 * Stores and reads watch history in the SQLite file tv.db through the Database wrapper. Every call
 * opens the database, makes sure the table exists, does its one statement and closes it in a
 * finally block. Rows belong to a session, so get and delete only touch rows with the given
 * session id.
 */
package com.tornerix.android.tv.bean;

import com.tornerix.android.tv.App;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.Database;
import unnamed.HistoryInsert;
import unnamed.Session;
import unnamed.SqlStatement;

/**
 * A watched item, stored in SQLite under the session it was watched in. An item saved again
 * replaces its earlier row and comes first.
 */
public class History {

    /**
     * (session, key) is unique, so one key can appear once per session. id is SQLite's rowid
     * alias, and get orders by it to put the newest insert first.
     */
    public static final String SCHEMA = "CREATE TABLE IF NOT EXISTS history (id INTEGER PRIMARY KEY, session TEXT NOT NULL, key TEXT NOT NULL, vod_name TEXT, vod_remarks TEXT, vod_pic TEXT, UNIQUE (session, key))";

    private final String key;
    private final String vodName;
    private final String vodRemarks;
    private final String vodPic;

    public History(String key, String vodName, String vodRemarks, String vodPic) {
        this.key = key;
        this.vodName = vodName;
        this.vodRemarks = vodRemarks;
        this.vodPic = vodPic;
    }

    public String getKey() {
        return key;
    }

    public String getVodName() {
        // Null columns read back as "", so views can use these getters without null checks. The
        // key is returned as stored.
        return vodName == null ? "" : vodName;
    }

    public String getVodRemarks() {
        return vodRemarks == null ? "" : vodRemarks;
    }

    public String getVodPic() {
        return vodPic == null ? "" : vodPic;
    }

    /**
     * Stores this item under the current session and gives its row id.
     */
    public long save() {
        Database db = open();
        try {
            // The session is read when save runs, not when the History was built. VideoActivity
            // runs save on an executor, so the session current at that moment is the one used.
            return new HistoryInsert(Session.current()).insertAndGetId(db, this);
        } finally {
            // Closed even when the insert throws, so no handle stays open.
            db.close();
        }
    }

    /**
     * The session's items, the last saved first.
     */
    public static List<History> get(Session session) {
        List<History> items = new ArrayList<>();
        Database db = open();
        try (SqlStatement statement = db.prepare("SELECT key, vod_name, vod_remarks, vod_pic FROM history WHERE session = ? ORDER BY id DESC")) {
            // SQL parameter indexes start at 1.
            statement.bindText(1, session.id);
            while (statement.step()) items.add(new History(statement.getText(0), statement.getText(1), statement.getText(2), statement.getText(3)));
        } finally {
            db.close();
        }
        return items;
    }

    public static void delete(Session session) {
        Database db = open();
        try (SqlStatement statement = db.prepare("DELETE FROM history WHERE session = ?")) {
            statement.bindText(1, session.id);
            // One step runs the DELETE. It removes every row of that session and no other.
            statement.step();
        } finally {
            db.close();
        }
    }

    private static Database open() {
        File file = App.instance.getDatabasePath("tv.db");
        // Creates the databases directory when it is absent; mkdirs' result is ignored.
        file.getParentFile().mkdirs();
        Database db = new Database(file.getPath());
        // Runs on every open. IF NOT EXISTS makes it a no-op once the table exists.
        try (SqlStatement statement = db.prepare(SCHEMA)) {
            statement.step();
        }
        return db;
    }
}
