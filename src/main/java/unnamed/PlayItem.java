package unnamed;

import com.tornerix.android.tv.bean.Drm;

import java.util.List;
import java.util.Map;

/**
 * An item to play; url and header stay null while it waits for its parse. id is the key it may be
 * registered under in ItemRegistry.
 */
public final class PlayItem {

    public String id;
    public final String title;
    public final String url;
    public final Map<String, String> header;
    public final String format;
    public final Drm drm;
    public final List<String> subs;
    public final String danmaku;
    public final SourceFactory mediaSourceFactory;

    public PlayItem(String title, String url, Map<String, String> header, String format, Drm drm, List<String> subs, String danmaku, SourceFactory mediaSourceFactory) {
        this.title = title;
        this.url = url;
        this.header = header;
        this.format = format;
        this.drm = drm;
        this.subs = subs;
        this.danmaku = danmaku;
        this.mediaSourceFactory = mediaSourceFactory;
    }
}
