/*
 * Rejects every AppHelper instance method declared here with UnsupportedOperationException. Each
 * one throws before reading its arguments, so null and non-null inputs fail alike. None of them
 * touches any state. A subclass keeps the throwing behaviour for each method it does not override,
 * so a call that reaches one of those fails at once instead of returning a quiet default.
 */
package unnamed;

import android.graphics.Rect;

/**
 * An AppHelper that supports none of its instance methods; each subclass overrides the ones that
 * apply to it.
 */
public abstract class UnsupportedAppHelper extends AppHelper {

    /**
     * The append methods throw instead of returning an AppHelper. A chain of appends stops at the
     * first one the subclass has not overridden.
     */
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
    public void runTransitions(TransitionItem transition, TransitionItem other) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void runOnThread(TransitionItem transition, Thread thread) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void bindArgs(SqlStatement statement, Object entity) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getSql() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean applyFilter(Node node, ViewHolderState first, ViewHolderState second) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean matchTransitions(Matcher2 matcher, TransitionItem first, TransitionItem second) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean matchValues(Matcher2 matcher, Object first, Object second) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Rect onGetEpicenter(Object view) {
        throw new UnsupportedOperationException();
    }

    /**
     * The node lookups throw as well rather than returning null, so callers never see an empty
     * result from this class.
     */
    @Override
    public ViewHolderState getSetter(Node node) {
        throw new UnsupportedOperationException();
    }

    @Override
    public TransitionItem getGetter(Node node) {
        throw new UnsupportedOperationException();
    }
}
