package unnamed;

import android.util.Log;

/**
 * Writes debug lines to the Android log under one tag.
 */
public final class TagLogger {

    public final String tag;

    private TagLogger(String tag) {
        this.tag = tag;
    }

    public static TagLogger forTag(String tag) {
        return new TagLogger(tag);
    }

    public void d(String message) {
        Log.d(tag, message);
    }
}
