package unnamed;

/**
 * Repeat mode of a player: DEFAULT plays the item once.
 */
public enum RepeatMode {
    DEFAULT
}
