package unnamed;

/**
 * Key of the element carrying a value for one ThreadLocal: equal for the same ThreadLocal.
 */
public final class ThreadLocalKey implements ContextKey {

    public final ThreadLocal threadLocal;

    public ThreadLocalKey(ThreadLocal threadLocal) {
        this.threadLocal = threadLocal;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ThreadLocalKey && ((ThreadLocalKey) o).threadLocal == threadLocal;
    }

    @Override
    public int hashCode() {
        return threadLocal.hashCode();
    }
}
