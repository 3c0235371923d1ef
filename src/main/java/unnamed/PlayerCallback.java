package unnamed;

/**
 * What a player screen hears from PlaybackService through its ServiceStateListener.
 */
public interface PlayerCallback {

    void onPlayerEvent(PlayerEvent event);

    void onPlayingChanged(boolean isPlaying);

    void onPlaybackStateUi(int state);
}
