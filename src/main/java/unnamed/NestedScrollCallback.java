package unnamed;

import android.view.View;

public interface NestedScrollCallback extends NestedScrollHandler {

    /**
     * consumed is an out-array where the implementer records how much of the unconsumed scroll it
     * used.
     */
    void onNestedScroll(View nestedScrollView, int scrollX, int scrollY, int dxUnconsumed, int dyUnconsumed,
                        int type, int[] consumed);
}
