package unnamed;

/**
 * Current subtitle cues of a player state; EMPTY shows none.
 */
public enum Captions {
    EMPTY
}
