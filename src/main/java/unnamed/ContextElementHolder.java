package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * A context: a set of elements, each stored under its own key.
 */
public interface ContextElementHolder {

    ContextElementHolder get(ContextKey key);

    Object fold(Object initial, Function2 operation);

    ContextElementHolder plus(ContextElementHolder context);

    ContextElementHolder minusKey(ContextKey key);
}
