package app.input;

import android.view.View;

/** Stand-in for NestedScrollingParent3. */
public interface NestedScrollParent3 {
    /**
     * Does not extend NestedScrollParent2, unlike the library's.
     */
    void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, int[] consumed);
}
