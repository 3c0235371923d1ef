package unnamed;

import java.util.Locale;

public abstract class LocaleUtils {

    /**
     * Lower case with '-' between subtags, and a three-letter language code replaced by its
     * two-letter one: "ENG_us" gives "en-us".
     */
    public static String normalizeLanguage(String language) {
        String tag = language.replace('_', '-').toLowerCase(Locale.US);
        String main = tag.split("-", 2)[0];
        if (main.length() == 3) {
            for (String code : Locale.getISOLanguages()) {
                if (new Locale(code).getISO3Language().equals(main)) {
                    return code + tag.substring(3);
                }
            }
        }
        return tag;
    }
}
