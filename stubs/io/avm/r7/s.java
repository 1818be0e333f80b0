package io.avm.r7;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the third-party update SDK that Entry.show calls: there is no update service here,
 * so g only logs that it was asked.
 */
public final class s {
    public static void g(Activity activity) {
        Log.i("r7", "update check skipped for " + activity.getPackageName());
    }
}
