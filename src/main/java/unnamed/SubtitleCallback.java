package unnamed;

import androidx.media3.common.Player;

/**
 * A player screen as a listener of its PlaybackController's player (cues included).
 */
public interface SubtitleCallback extends Player.Listener {
}
