package unnamed;

import com.tornerix.android.tv.bean.History;

/**
 * The insert adapter that stores a History under a session. Only getSql and bindArgs apply to it.
 */
public final class HistoryInsert extends UnsupportedAppHelper {

    public final Session session;

    public HistoryInsert(Session session) {
        this.session = session;
    }

    @Override
    public String getSql() {
        return "INSERT OR REPLACE INTO history (session, key, vod_name, vod_remarks, vod_pic) VALUES (?, ?, ?, ?, ?)";
    }

    @Override
    public void bindArgs(SqlStatement statement, Object entity) {
        History history = (History) entity;
        statement.bindText(1, session.id);
        statement.bindText(2, history.getKey());
        statement.bindText(3, history.getVodName());
        statement.bindText(4, history.getVodRemarks());
        statement.bindText(5, history.getVodPic());
    }
}
