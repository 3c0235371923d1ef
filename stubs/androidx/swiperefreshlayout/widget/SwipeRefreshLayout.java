package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import unnamed.CircleView;

/**
 * Stand-in for androidx's SwipeRefreshLayout, whose served build keeps these members package-private
 * or private, out of the app's reach: just what the app's SwipeRefreshAnimationListener uses.
 * mRefreshing: refreshing; mProgress: the spinner; mNotify: whether to tell the refresh listener
 * mListener; mCurrentTargetOffsetTop: the circle's current top; mCircleView: the circle;
 * mScaleDownAnimation: its scale-down animation; reset().
 */
public class SwipeRefreshLayout extends FrameLayout {

    public boolean mRefreshing;

    public AnimationDrawable mProgress;

    public boolean mNotify;

    public Object mListener;

    public int mCurrentTargetOffsetTop;

    public CircleView mCircleView;

    public Animation mScaleDownAnimation;

    public SwipeRefreshLayout(Context context) {
        super(context);
        mProgress = new AnimationDrawable();
        mProgress.addFrame(new ColorDrawable(Color.BLUE), 100);
        mCircleView = new CircleView(context);
        mCircleView.setImageDrawable(mProgress);
        addView(mCircleView);
    }

    /**
     * Stops the spinner and hides the circle, back at its resting top.
     */
    public void reset() {
        mCircleView.clearAnimation();
        mProgress.stop();
        mCircleView.setVisibility(GONE);
        mCurrentTargetOffsetTop = mCircleView.getTop();
    }
}
