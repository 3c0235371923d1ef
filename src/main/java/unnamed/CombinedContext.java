/*
 * Forms a chain in which each node adds one element to the context on its left, so lookups and
 * removals walk from the newest element back to the oldest.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * A context of several elements: left holds the earlier ones, element the one added last.
 */
public final class CombinedContext implements ContextElementHolder {

    public final ContextElementHolder left;

    public final ContextElement element;

    public CombinedContext(ContextElementHolder left, ContextElement element) {
        this.left = left;
        this.element = element;
    }

    @Override
    public ContextElementHolder get(ContextKey key) {
        // The newest element answers first, so it shadows any earlier element under the same key.
        ContextElementHolder found = element.get(key);
        return found != null ? found : left.get(key);
    }

    @Override
    public Object fold(Object initial, Function2 operation) {
        // The older elements are folded first, so operation sees the elements from oldest to
        // newest.
        return operation.invoke(left.fold(initial, operation), element);
    }

    @Override
    public ContextElementHolder plus(ContextElementHolder context) {
        return ContextUtils.plus(this, context);
    }

    @Override
    public ContextElementHolder minusKey(ContextKey key) {
        if (element.get(key) != null) {
            return left;
        }
        // When the key isn't here, a node is rebuilt only if the left part changed; a left part
        // that empties collapses to the element alone, so no node wraps EmptyContext.
        ContextElementHolder rest = left.minusKey(key);
        if (rest == left) {
            return this;
        }
        return rest == EmptyContext.INSTANCE ? element : new CombinedContext(rest, element);
    }
}
