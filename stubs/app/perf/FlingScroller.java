package app.perf;

import android.view.View;
import android.widget.ListView;

/** Stand-in for the list auto-scroller. Shape only. */
public final class FlingScroller {
    public boolean animating;
    public boolean needsReset;
    public boolean needsCancel;
    public FlingAnimator animator = new FlingAnimator();
    public View target;
    public ListView list;

    public boolean shouldAnimate() {
        return false;
    }
}
