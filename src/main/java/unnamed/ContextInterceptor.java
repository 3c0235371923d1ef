package unnamed;

/**
 * A context element that intercepts the work run in its context.
 */
public interface ContextInterceptor {
}
