package unnamed;

import androidx.media3.common.Player;

/**
 * The player events of one round, as PlaybackService hands them to its listeners.
 */
public final class PlayerEvent {

    public final Player.Events events;

    public PlayerEvent(Player.Events events) {
        this.events = events;
    }
}
