package unnamed;

/**
 * How tracks are tunnelled; DEFAULT leaves it to the player.
 */
public enum TunnelingMode {
    DEFAULT
}
