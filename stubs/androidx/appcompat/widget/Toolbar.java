package androidx.appcompat.widget;

/** Stand-in for the toolbar: a is its menu view. Shape only. */
public final class Toolbar {
    public ActionMenuView a;
}
