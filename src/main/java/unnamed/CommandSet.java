package unnamed;

import java.util.BitSet;

/**
 * The player commands a player advertises as available.
 */
public final class CommandSet {

    public static final CommandSet EMPTY = new CommandSet(new BitSet());

    public final BitSet commands;

    public CommandSet(BitSet commands) {
        this.commands = commands;
    }
}
