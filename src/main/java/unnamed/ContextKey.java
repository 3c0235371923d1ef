package unnamed;

/**
 * Key under which an element is stored in a context.
 */
public interface ContextKey {
}
