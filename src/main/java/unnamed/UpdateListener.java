package unnamed;

/**
 * Told each time an animation it listens to changes.
 */
public interface UpdateListener {

    void notifyListeners();
}
