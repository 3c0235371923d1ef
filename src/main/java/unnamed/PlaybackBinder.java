package unnamed;

import android.os.Binder;

import com.tornerix.android.tv.service.PlaybackService;

/**
 * What PlaybackService hands to a client that binds it in this process.
 */
public final class PlaybackBinder extends Binder {

    public final PlaybackService service;

    public PlaybackBinder(PlaybackService service) {
        this.service = service;
    }
}
