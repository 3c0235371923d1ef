package unnamed;

/**
 * Playback device of a player state.
 */
public enum DeviceDetails {
    UNKNOWN
}
