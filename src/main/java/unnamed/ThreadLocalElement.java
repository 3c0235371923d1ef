/*
 * Holds a coroutine-context-style element that pairs a value with a ThreadLocal and is keyed by a
 * ThreadLocalKey built from that ThreadLocal. Lookups and removals compare keys with equals, so
 * any key equal to this one matches. fold applies the operation once, to this element alone, and
 * plus is left to ContextUtils.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class ThreadLocalElement implements ContextElement {

    public final Object value;

    public final ThreadLocal threadLocal;

    public final ThreadLocalKey key;


    @Override
    public final ContextKey getKey() {
        return this.key;
    }

    @Override
    public ContextElementHolder get(ContextKey key) {
        if (this.key.equals(key)) {
            return this;
        }
        return null;
    }

    @Override
    public ContextElementHolder minusKey(ContextKey key) {
        // Removing its own key leaves the empty context, and any other key leaves this element in
        // place.
        return this.key.equals(key) ? EmptyContext.INSTANCE : this;
    }

    @Override
    public ContextElementHolder plus(ContextElementHolder context) {
        return ContextUtils.plus(this, context);
    }

    @Override
    public Object fold(Object initial, Function2 operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public String toString() {
        return "ThreadLocal(value=" + value + ", threadLocal = " + threadLocal + ")";
    }

    public ThreadLocalElement(Object obj, ThreadLocal local) {
        this.value = obj;
        this.threadLocal = local;
        // The key is built from the ThreadLocal alone, so value plays no part in key matching.
        this.key = new ThreadLocalKey(local);
    }
}
