package unnamed;

/** An item to play. (Smallest form for DispatchFunction; issue4 writes the whole class.) */
public class PlayItem {

    public String id;
}
