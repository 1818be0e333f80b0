package app.widget;

/** Stand-in for a view with a pending hover refresh. Shape only. */
public final class HoverStateView {
    public Runnable resolveHoverRunnable;

    public void drawableStateChanged() {
    }
}
