package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import unnamed.CircleView;

/**
 * Stand-in for androidx's SwipeRefreshLayout, whose served build lacks these members: just what the
 * app's SwipeRefreshAnimationListener uses. i: refreshing; F: the spinner; K: whether to tell the
 * refresh listener h; t: the circle's current top; z: the circle; H: its scale-down animation;
 * l(): reset.
 */
public class SwipeRefreshLayout extends FrameLayout {

    public boolean i;

    public AnimationDrawable F;

    public boolean K;

    public Object h;

    public int t;

    public CircleView z;

    public Animation H;

    public SwipeRefreshLayout(Context context) {
        super(context);
        F = new AnimationDrawable();
        F.addFrame(new ColorDrawable(Color.BLUE), 100);
        z = new CircleView(context);
        z.setImageDrawable(F);
        addView(z);
    }

    /**
     * Stops the spinner and hides the circle, back at its resting top.
     */
    public void l() {
        z.clearAnimation();
        F.stop();
        z.setVisibility(GONE);
        t = z.getTop();
    }
}
