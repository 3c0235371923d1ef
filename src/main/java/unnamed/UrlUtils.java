package unnamed;

public abstract class UrlUtils {

    /**
     * Gives a protocol-relative URL ("//host/path") the https scheme; other URLs and null stay.
     */
    public static String normalize(String url) {
        return url != null && url.startsWith("//") ? "https:" + url : url;
    }
}
