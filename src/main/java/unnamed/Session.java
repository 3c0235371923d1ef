package unnamed;

/**
 * History is kept per session, and a session is the site config in use: applying a config
 * starts its session.
 */
public final class Session {

    private static Session current = new Session("");
    public final String id;

    private Session(String id) {
        this.id = id;
    }

    public static Session current() {
        return current;
    }

    public static void start(String config) {
        current = new Session(config == null ? "" : config);
    }
}
