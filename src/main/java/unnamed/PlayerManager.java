package unnamed;

import androidx.media3.exoplayer.ExoPlayer;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.service.PlaybackService;

/**
 * PlaybackService's player: the ExoPlayer that the screens show, the engine that plays (mpv when
 * the "player" preference is 1), the item playing and the parse on its way.
 */
public final class PlayerManager {

    public final PlaybackService service;
    public final ExoPlayer exoPlayer;
    public final PlayerEngine engine;
    public PlayItem current;
    public PlayItem pendingItem;
    public ParseJob parseJob;

    public PlayerManager(PlaybackService service) {
        this.service = service;
        exoPlayer = new ExoPlayer.Builder(service).build();
        engine = ShellExecutor.getInt(0, "player") == 1 ? new MpvEngine(new MpvPlayer(App.instance)) : new ExoEngine(exoPlayer);
        // mpv's errors are shown as the parse's are.
        if (engine instanceof MpvEngine) ((MpvEngine) engine).player.listeners.add(state -> {
            if (state.playerError != null) onError(state.playerError.getMessage());
        });
    }

    public String getCurrentUrl() {
        return current == null ? null : current.url;
    }

    public void start(PlayItem item, long position) {
        current = item;
        service.wakeLock.acquire();
        engine.start(item, position);
    }

    public void stop() {
        if (parseJob != null) parseJob.cancel();
        parseJob = null;
        current = null;
        engine.stop();
    }

    /**
     * Shows the message on the screens that listen to the service.
     */
    public void onError(String message) {
        for (ServiceStateListener listener : service.listeners) listener.onError(message);
    }
}
