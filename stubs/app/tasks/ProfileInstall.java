package app.tasks;

import android.content.Context;
import java.util.concurrent.Executor;

import app.callbacks.IndexedCallback;

/** Stand-in for the profile installer; it installs nothing here. Shape only. */
public final class ProfileInstall {
    public static final byte[] API_26_BYTES = new byte[0];
    public static final byte[] API_27_BYTES = new byte[0];
    public static final byte[] API_28_BYTES = new byte[0];
    public static final byte[] API_31_BYTES = new byte[0];
    public static final IndexedCallback DEFAULT_CALLBACK = new IndexedCallback();

    /**
     * Empty here; the library's installer writes the app's profile.
     */
    public static void install(Context context, Executor executor, IndexedCallback callback, boolean force) {
    }
}
