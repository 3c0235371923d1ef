package unnamed;

import android.graphics.Rect;

/**
 * An AppHelper that supports none of its instance methods; each subclass overrides the ones that
 * apply to it.
 */
public abstract class UnsupportedAppHelper extends AppHelper {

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
    public void runTransitions(TransitionItem transition, TransitionItem view) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void runOnThread(TransitionItem view, Thread preDraw) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void bindArgs(SqlStatement cursor, Object entity) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getSql() {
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
