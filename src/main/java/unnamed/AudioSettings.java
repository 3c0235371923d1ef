package unnamed;

/**
 * Audio attributes of a player state.
 */
public enum AudioSettings {
    DEFAULT
}
