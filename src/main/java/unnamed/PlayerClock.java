package unnamed;

/**
 * The clock a PlayerCore and its analytics read.
 */
public class PlayerClock {
}
