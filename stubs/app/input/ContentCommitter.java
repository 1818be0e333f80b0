package app.input;

import java.util.WeakHashMap;

/** Stand-in for the view-compat helper's view map. Shape only. */
public final class ContentCommitter {
    public static final WeakHashMap viewMap = new WeakHashMap();
}
