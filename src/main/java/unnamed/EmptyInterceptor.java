package unnamed;

/**
 * The interceptor used where a context holds none.
 */
public final class EmptyInterceptor implements ContextInterceptor {

    public static final EmptyInterceptor DEFAULT = new EmptyInterceptor();
}
