package unnamed;

/**
 * Size of the video output surface of a player state, when not known.
 */
public enum SurfaceDimensions {
    UNKNOWN
}
