package unnamed;

/**
 * The key under which a context holds its interceptor.
 */
public final class ElementKey implements ContextKey {

    public static final ElementKey KEY = new ElementKey();
}
