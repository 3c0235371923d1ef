package unnamed;

/**
 * Text sink by kind: 1 appends to its builder; 0 takes the text and keeps nothing. Only the
 * append methods apply to it.
 */
public final class StringBuilderWrapper extends UnsupportedAppHelper {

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
}
