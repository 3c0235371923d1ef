package unnamed;

import java.util.regex.Pattern;

public abstract class LinkPatterns {

    /** An http(s) link inside text; group 1 is the link. */
    public static final Pattern PATTERN = Pattern.compile("(https?://[^\\s]+)");
}
