package unnamed;

/**
 * Track selection of a player state; DEFAULT lets the player choose.
 */
public enum TrackSelectionConfig {
    DEFAULT
}
