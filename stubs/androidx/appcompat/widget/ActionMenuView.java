package androidx.appcompat.widget;

/** Stand-in for the toolbar's menu view: t is its presenter. Shape only. */
public final class ActionMenuView {
    public app.widget.OverflowMenuPresenter t;
}
