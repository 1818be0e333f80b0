package app.tasks;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for HandlerCompat.createAsync. */
public final class AsyncHandlers {
    /**
     * Needs API 28; HandlerCompat also covers older releases.
     */
    public static Handler create(Looper looper) {
        return Handler.createAsync(looper);
    }
}
