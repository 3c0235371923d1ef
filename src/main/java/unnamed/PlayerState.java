package unnamed;

/**
 * A snapshot of a player: playback state (1 idle, 2 buffering, 3 ready, 4 ended), whether it plays
 * when ready, loading, error, video size, position in ms and the playlist with its current index.
 */
public final class PlayerState {

    public final CommandSet availableCommands;
    public final boolean playWhenReady;
    public final int playbackState;
    public final boolean isLoading;
    public final PlayerError playerError;
    public final VideoSize videoSize;
    public final Long contentPositionMs;
    public final ItemList playlist;
    public final int currentMediaItemIndex;

    public PlayerState(PlayerStateBuilder builder) {
        availableCommands = builder.availableCommands;
        playWhenReady = builder.playWhenReady;
        playbackState = builder.playbackState;
        isLoading = builder.isLoading;
        playerError = builder.playerError;
        videoSize = builder.videoSize;
        contentPositionMs = builder.contentPositionMs;
        playlist = builder.playlist;
        currentMediaItemIndex = builder.currentMediaItemIndex;
    }
}
