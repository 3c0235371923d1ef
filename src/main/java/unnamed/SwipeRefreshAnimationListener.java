/*
 * Reacts to the end of a SwipeRefreshLayout animation, with index choosing the action. Index 0
 * settles a refresh: either the spinner is shown, started and the listener notified, or the layout
 * is reset when no refresh is running. Any other index replaces the layout's scale-down animation
 * with a new 150 ms RefreshAnimation. It detaches the circle's listener and clears the circle's
 * current animation, then starts the new animation on the circle. The start and repeat callbacks
 * do nothing.
 */
package unnamed;

import android.view.animation.Animation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeRefreshAnimationListener implements Animation.AnimationListener {

    public final int index;

    public final SwipeRefreshLayout layout;


    /**
     * While layout.mRefreshing is set, shows mProgress at alpha 255 and starts it. The refresh
     * callback runs only when layout.mNotify is true and layout.mListener is non-null. Otherwise
     * reset() runs.
     */
    private void finishRefresh(Animation animation) {
        if (layout.mRefreshing) {
            layout.mProgress.setAlpha(255);
            layout.mProgress.start();
            if (layout.mNotify && layout.mListener != null) {
                ((RefreshCallback) layout.mListener).onRefresh();
            }
            // Stores the circle's top, as it stands when the animation ends, in
            // mCurrentTargetOffsetTop.
            layout.mCurrentTargetOffsetTop = layout.mCircleView.getTop();
        } else {
            layout.reset();
        }
    }

    private void showArrow(Animation animation) {
    }


    private void hideProgress(Animation animation) {

    }

    private void resetCircle(Animation animation) {
    }

    public SwipeRefreshAnimationListener(
            SwipeRefreshLayout swipeRefreshLayout, int index) {
        this.index = index;
        this.layout = swipeRefreshLayout;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        SwipeRefreshLayout swipeRefreshLayout = this.layout;
        switch (index) {
            case 0:
                finishRefresh(animation);
                break;
            default:
                swipeRefreshLayout.mScaleDownAnimation = new RefreshAnimation(swipeRefreshLayout, 1);
                swipeRefreshLayout.mScaleDownAnimation.setDuration(150L);
                // animationListener is set to null first, so the circle has no listener to report
                // to while its current animation is cleared and the new one starts.
                CircleView circle = swipeRefreshLayout.mCircleView;
                circle.animationListener = null;
                circle.clearAnimation();
                swipeRefreshLayout.mCircleView.startAnimation(swipeRefreshLayout.mScaleDownAnimation);
                break;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
