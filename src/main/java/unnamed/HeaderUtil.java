package unnamed;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

public abstract class HeaderUtil {

    /** "bytes START-END/TOTAL": group 1 is the start, group 2 the end. */
    public static final Pattern CONTENT_RANGE = Pattern.compile("bytes\\s+(\\d+)-(\\d+)(?:/.*)?");

    /** The header's value, its name matched without case; "" when absent. */
    public static String getHeader(String name, Map<String, String> headers) {
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            if (name.equalsIgnoreCase(entry.getKey())) return entry.getValue();
        }
        return "";
    }

    /** The number in the text, or -1 where there is none. */
    public static long parseLong(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** The URL without its query, for logs. */
    public static String describe(String url) {
        int query = url.indexOf('?');
        return query < 0 ? url : url.substring(0, query);
    }

    /** The headers under lower-case names. */
    public static Map<String, String> collectHeaders(Map<String, String> headers) {
        Map<String, String> collected = new HashMap<>();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            collected.put(entry.getKey().toLowerCase(Locale.ROOT), entry.getValue());
        }
        return collected;
    }
}
