package unnamed;

import android.graphics.Rect;

import com.tornerix.android.tv.bean.History;

/**
 * The insert adapter that stores a History under a session. Only getSql and bindArgs apply to it.
 */
public final class HistoryInsert extends AppHelper {

    public final Session session;

    public HistoryInsert(Session session) {
        this.session = session;
    }

    @Override
    public String getSql() {
        return "INSERT OR REPLACE INTO history (session, key, vod_name, vod_remarks, vod_pic) VALUES (?, ?, ?, ?, ?)";
    }

    @Override
    public void bindArgs(SqlStatement cursor, Object entity) {
        History history = (History) entity;
        cursor.bindText(1, session.id);
        cursor.bindText(2, history.getKey());
        cursor.bindText(3, history.getVodName());
        cursor.bindText(4, history.getVodRemarks());
        cursor.bindText(5, history.getVodPic());
    }

    @Override
    public void runTransitions(TransitionItem transition, TransitionItem view) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void runOnThread(TransitionItem view, Thread preDraw) {
        throw new UnsupportedOperationException();
    }

    @Override
    public AppHelper appendChar(char c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public AppHelper appendChars(char[] chars, int count) {
        throw new UnsupportedOperationException();
    }

    @Override
    public AppHelper appendString(String text) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean applyFilter(Node viewGroup, ViewHolderState s, ViewHolderState s2) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean matchTransitions(Matcher2 adapter, TransitionItem getItemViewType, TransitionItem getItemViewType2) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean matchValues(Matcher2 adapter, Object onCreateViewHolder, Object onBindViewHolder) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Rect onGetEpicenter(Object view) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ViewHolderState getSetter(Node viewGroup) {
        throw new UnsupportedOperationException();
    }

    @Override
    public TransitionItem getGetter(Node viewGroup) {
        throw new UnsupportedOperationException();
    }
}
