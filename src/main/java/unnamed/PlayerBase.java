package unnamed;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * A player that describes itself by snapshots: subclasses build getState, and dispatchState hands
 * the current one to every listener.
 */
public abstract class PlayerBase {

    public final Looper looper;
    public final List<Consumer<PlayerState>> listeners = new ArrayList<>();

    public PlayerBase(Looper looper) {
        this.looper = looper;
    }

    public abstract PlayerState getState();

    public final void dispatchState() {
        PlayerState state = getState();
        for (Consumer<PlayerState> listener : new ArrayList<>(listeners)) listener.accept(state);
    }
}
