package unnamed;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public abstract class StringConverter {

    /** Decodes URL-encoded text (percent escapes and '+') as UTF-8. */
    public static String convert(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }
}
