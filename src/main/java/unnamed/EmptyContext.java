/*
 * Ends every context chain: it finds nothing, folds to the initial value unchanged, and adding a
 * context to it yields that context as is.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * The context with no elements.
 */
public final class EmptyContext implements ContextElementHolder {

    public static final EmptyContext INSTANCE = new EmptyContext();

    @Override
    public ContextElementHolder get(ContextKey key) {
        return null;
    }

    @Override
    public Object fold(Object initial, Function2 operation) {
        return initial;
    }

    @Override
    public ContextElementHolder plus(ContextElementHolder context) {
        // Nothing here can be shadowed, so no merging is needed.
        return context;
    }

    @Override
    public ContextElementHolder minusKey(ContextKey key) {
        // Removing from an empty context leaves it the same instance, which lets callers detect no
        // change by identity.
        return this;
    }

    @Override
    public String toString() {
        return "EmptyContext";
    }
}
