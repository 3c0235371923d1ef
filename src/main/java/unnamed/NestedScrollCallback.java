/*
 * Extends NestedScrollingParent2 with an onNestedScroll overload that adds an int[] consumed
 * parameter after the unconsumed deltas and type.
 */
package unnamed;

import android.view.View;

import androidx.core.view.NestedScrollingParent2;

public interface NestedScrollCallback extends NestedScrollingParent2 {

    void onNestedScroll(View nestedScrollView, int scrollX, int scrollY, int dxUnconsumed, int dyUnconsumed,
                        int type, int[] consumed);
}
