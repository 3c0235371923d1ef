package unnamed;

import android.content.Context;
import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * The circle a SwipeRefreshLayout shows its spinner in; tells animationListener when an animation
 * on it ends.
 */
public class CircleView extends ImageView {

    public Animation.AnimationListener animationListener;

    public CircleView(Context context) {
        super(context);
    }

    @Override
    public void onAnimationEnd() {
        super.onAnimationEnd();
        if (animationListener != null) {
            animationListener.onAnimationEnd(getAnimation());
        }
    }
}
