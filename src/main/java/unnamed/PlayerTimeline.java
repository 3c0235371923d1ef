package unnamed;

/**
 * The items a player can play, in order; EMPTY has none.
 */
public class PlayerTimeline {

    public static final PlayerTimeline EMPTY = new PlayerTimeline();
}
