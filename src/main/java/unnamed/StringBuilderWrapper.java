package unnamed;

import android.graphics.Rect;

/**
 * Text sink by kind: 1 appends to its builder; 0 takes the text and keeps nothing. Only the
 * append methods apply to it.
 */
public final class StringBuilderWrapper extends AppHelper {

    public final StringBuilder builder;
    public final int kind;

    public StringBuilderWrapper(StringBuilder builder, int kind) {
        this.builder = builder;
        this.kind = kind;
    }

    @Override
    public AppHelper appendChar(char c) {
        if (kind == 1) builder.append(c);
        return this;
    }

    @Override
    public AppHelper appendChars(char[] chars, int count) {
        if (kind == 1) builder.append(chars, 0, count);
        return this;
    }

    @Override
    public AppHelper appendString(String text) {
        if (kind == 1) builder.append(text);
        return this;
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
