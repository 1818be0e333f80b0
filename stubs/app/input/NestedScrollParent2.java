package app.input;

import android.view.View;

/** Stand-in for NestedScrollingParent2. */
public interface NestedScrollParent2 {
    /**
     * Declares only onNestedScroll; the library interface has more.
     */
    void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type);
}
