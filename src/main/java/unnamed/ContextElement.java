package unnamed;

/**
 * A context holding just itself, under its own key.
 */
public interface ContextElement extends ContextElementHolder {

    ContextKey getKey();
}
