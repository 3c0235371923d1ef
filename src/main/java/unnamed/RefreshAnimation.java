/*
 * An animation that sets the circle view's horizontal and vertical scale together on each frame.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Scales a SwipeRefreshLayout's circle down from full size to nothing.
 */
public final class RefreshAnimation extends Animation {

    public final SwipeRefreshLayout layout;

    /**
     * The int argument is not used.
     */
    public RefreshAnimation(SwipeRefreshLayout layout, int ignored) {
        this.layout = layout;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // At interpolated time 0.25 both scales become 0.75; at 1 the circle has no size.
        layout.mCircleView.setScaleX(1 - interpolatedTime);
        layout.mCircleView.setScaleY(1 - interpolatedTime);
    }
}
