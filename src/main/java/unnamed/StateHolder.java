package unnamed;

/**
 * Holds a player state code.
 */
public final class StateHolder {

    public final int state;

    public StateHolder(int state) {
        this.state = state;
    }
}
