package unnamed;

import android.view.animation.Animation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * One listener class shared by several animations. index picks what onAnimationEnd does: 0
 * finishes the refresh, and any other value chains a 150 ms RefreshAnimation.
 */
public final class SwipeRefreshAnimationListener implements Animation.AnimationListener {

    public final int index;

    public final SwipeRefreshLayout layout;


    /**
     * While layout.i is set, shows F at alpha 255 and starts it. The refresh callback runs only
     * when layout.K is true and layout.h is non-null. Otherwise l() runs.
     */
    private void finishRefresh(Animation animation) {
        if (layout.i) {
            layout.F.setAlpha(255);
            layout.F.start();
            if (layout.K && layout.h != null) {
                ((RefreshCallback) layout.h).onRefresh();
            }
            layout.t = layout.z.getTop();
        } else {
            layout.l();
        }
    }

    private void showArrow(Animation animation) {
    }


    private void hideProgress(Animation animation) {

    }

    private void resetCircle(Animation animation) {
    }

    public SwipeRefreshAnimationListener(
            SwipeRefreshLayout swipeRefreshLayout, int i) {
        this.index = i;
        this.layout = swipeRefreshLayout;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        SwipeRefreshLayout swipeRefreshLayout;
        int index = this.index;
        swipeRefreshLayout = this.layout;
        switch (index) {
            case 0:
                finishRefresh(animation);
                break;
            default:
                // The circle's listener is cleared and its running animation stopped before the
                // new animation starts.
                swipeRefreshLayout.H = new RefreshAnimation(swipeRefreshLayout, 1);
                swipeRefreshLayout.H.setDuration(150L);
                CircleView circle = swipeRefreshLayout.z;
                circle.animationListener = null;
                circle.clearAnimation();
                swipeRefreshLayout.z.startAnimation(swipeRefreshLayout.H);
                break;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        int index = this.index;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        int index = this.index;
    }
}
