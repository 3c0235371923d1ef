package unnamed;

/**
 * A snapshot of a player: playback state (1 idle, 2 buffering, 3 ready, 4 ended), whether it plays
 * when ready, loading, error, video size, position in ms and the playlist.
 */
public final class PlayerState {

    public final boolean playWhenReady;
    public final int playbackState;
    public final boolean isLoading;
    public final PlayerError playerError;
    public final VideoSize videoSize;
    public final Long contentPositionMs;
    public final ItemList playlist;

    public PlayerState(PlayerStateBuilder builder) {
        playWhenReady = builder.playWhenReady;
        playbackState = builder.playbackState;
        isLoading = builder.isLoading;
        playerError = builder.playerError;
        videoSize = builder.videoSize;
        contentPositionMs = builder.contentPositionMs;
        playlist = builder.playlist;
    }
}
