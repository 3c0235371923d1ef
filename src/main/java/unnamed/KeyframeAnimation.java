package unnamed;

import java.util.ArrayList;

/**
 * An animated value: setting its progress tells its update listeners, in the order they were added.
 */
public class KeyframeAnimation {

    public final ArrayList listeners = new ArrayList();

    public float progress;

    public void addUpdateListener(UpdateListener listener) {
        listeners.add(listener);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        for (int i = 0; i < listeners.size(); i++) {
            ((UpdateListener) listeners.get(i)).notifyListeners();
        }
    }

    /**
     * A fresh animation starting from this one's progress, with no listeners: each content built
     * from a spec gets its own.
     */
    public KeyframeAnimation createAnimation() {
        KeyframeAnimation animation = new KeyframeAnimation();
        animation.progress = progress;
        return animation;
    }
}
