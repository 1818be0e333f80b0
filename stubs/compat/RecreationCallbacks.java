package compat;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Stand-in for the recreate helper's lifecycle callbacks. Shape only. */
public final class RecreationCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Ignores every event; the library's callbacks record the activity's start and destroy.
     */
    public RecreationCallbacks(Activity activity) {
    }

    @Override public void onActivityCreated(Activity a, Bundle b) { }
    @Override public void onActivityStarted(Activity a) { }
    @Override public void onActivityResumed(Activity a) { }
    @Override public void onActivityPaused(Activity a) { }
    @Override public void onActivityStopped(Activity a) { }
    @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
    @Override public void onActivityDestroyed(Activity a) { }
}
