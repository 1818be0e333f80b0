package app.widget;

/** Stand-in for the toolbar's overflow presenter. Shape only. */
public final class OverflowMenuPresenter {
    public boolean showOverflowMenu() {
        return false;
    }
}
