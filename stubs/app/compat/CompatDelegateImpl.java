package app.compat;

import android.content.Context;

/** Stand-in for the AppCompat delegate: context is its activity. Shape only. */
public final class CompatDelegateImpl extends CompatDelegate {
    public Context context;
}
