/*
 * Combines the three keyframe animations built from a TrimPathSpec. Each animation is added to the
 * layer and listened to, and any update from any of them is relayed to this object's own
 * listeners. setContents ignores its arguments.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class CompositeSignal implements ContentElement, UpdateListener {

  public final int count;
  public final boolean enabled;
  public final KeyframeAnimation sourceA;
  public final KeyframeAnimation sourceB;
  public final KeyframeAnimation sourceC;

  public final ArrayList listeners = new ArrayList<>();

  public CompositeSignal(AnimationLayer context, TrimPathSpec param) {

    enabled = param.enabled;
    count = param.count;
    sourceA = param.sourceA.createAnimation();
    sourceB = param.sourceB.createAnimation();
    sourceC = param.sourceC.createAnimation();

    context.addAnimation(sourceA);
    context.addAnimation(sourceB);
    context.addAnimation(sourceC);
    sourceA.addUpdateListener(this);
    sourceB.addUpdateListener(this);
    sourceC.addUpdateListener(this);
  }

  @Override
  public final void setContents(List endpoints, List newEndpoints) {}

  public final void addListener(UpdateListener listener) {
    listeners.add(listener);
  }

  // Forwards an update from any source to every registered listener
  @Override
  public final void notifyListeners() {
    // Listeners are notified in the order they were added. A listener added twice is notified
    // twice.
    for (int i = 0; i < listeners.size(); i++) {
      ((UpdateListener) listeners.get(i)).notifyListeners();
    }
  }
}
