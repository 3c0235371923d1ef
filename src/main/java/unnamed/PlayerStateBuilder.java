/*
 * Gathers the fields a PlayerState is built from. PlayerState copies only play-when-ready,
 * playback state, loading, error, video size, content position and playlist, so every other field
 * here is never read by it.
 */
package unnamed;

/**
 * Collects the fields of a PlayerState; getState sets every one before building.
 */
public final class PlayerStateBuilder {

    public CommandSet availableCommands;
    public boolean playWhenReady;
    public int playWhenReadyChangeReason;
    /**
     * Set this before building; without it the int stays 0, which is not among PlayerState's
     * codes.
     */
    public int playbackState;
    public PlayerError playerError;
    public boolean isLoading;
    public long seekBackIncrementMs;
    public long seekForwardIncrementMs;
    public long maxSeekToPreviousPositionMs;
    public RepeatMode repeatMode;
    public TrackSelectionConfig trackSelection;
    public AudioSettings audioSettings;
    public float volume;
    public float volumeScale;
    public VideoSize videoSize;
    public Captions captions;
    public DeviceDetails deviceDetails;
    public int deviceVolume;
    public SurfaceDimensions surfaceSize;
    public TimedMetadata timedMetadata;
    /**
     * PlayerState takes this list; playlistOverride and timeline are not copied.
     */
    public ItemList playlist;
    public PlayerTimeline timeline;
    public ItemList playlistOverride;
    public PlayerTimeline timelineOverride;
    public ItemMetadata playlistMetadata;
    public int currentMediaItemIndex;
    public int currentAdGroupIndex;
    public int currentAdIndexInAdGroup;
    /**
     * Boxed, so it can stay null; PlayerState keeps it as a Long as well.
     */
    public Long contentPositionMs;
    public TimeSource contentPositionSupplier;
    public TimeSource adPositionSupplier;
    public TimeSource contentBufferedPositionSupplier;
    public TimeSource adBufferedPositionSupplier;
    public TimeSource totalBufferedDurationSupplier;
    public int discontinuityReason;
}
