package unnamed;

import java.util.ArrayList;

/**
 * A drawn layer, keeping the animations of its contents.
 */
public class AnimationLayer {

    public final ArrayList animations = new ArrayList();

    public void addAnimation(KeyframeAnimation animation) {
        animations.add(animation);
    }
}
