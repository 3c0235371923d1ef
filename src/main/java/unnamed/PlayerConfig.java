package unnamed;

/**
 * A PlayerCore's configuration; one must be given.
 */
public class PlayerConfig {
}
