package unnamed;

import com.tornerix.android.tv.bean.Parse;
import com.tornerix.android.tv.bean.Result;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One parse of a pending item through its Parse; once found, the URL plays in place of the item's.
 */
public final class ParseJob {

    public final PlayerManager manager;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public Parse parse;
    public volatile boolean cancelled;

    public ParseJob(PlayerManager manager) {
        this.manager = manager;
    }

    public void cancel() {
        cancelled = true;
        executor.shutdownNow();
    }

    /**
     * On the main thread: plays the pending item with the parsed URL and headers (the parse's own
     * headers when the answer has none), unless the job was cancelled meanwhile.
     */
    public void play(Result parsed) {
        if (cancelled || manager.parseJob != this) return;
        PlayItem item = manager.pendingItem;
        manager.parseJob = null;
        manager.pendingItem = null;
        manager.start(new PlayItem(item.title, parsed.getUrl(), parsed.getHeader() == null ? parse.getHeader() : parsed.getHeader(), item.format, item.drm, item.subs, item.danmaku, item.mediaSourceFactory), 0);
    }

    /**
     * On the main thread: a job that still counts ends with the message shown.
     */
    public void fail(String message) {
        if (manager.parseJob != this) return;
        cancel();
        manager.parseJob = null;
        manager.onError(message);
    }
}
