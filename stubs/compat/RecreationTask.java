package compat;

import android.app.Application;

/** Stand-in for the recreate helper's posted tasks. Shape only. */
public final class RecreationTask implements Runnable {
    public RecreationTask(RecreationCallbacks callbacks, int kind, Object token) {
    }

    public RecreationTask(Application application, RecreationCallbacks callbacks, int kind, boolean flag) {
    }

    @Override
    public void run() {
    }
}
