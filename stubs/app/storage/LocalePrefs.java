package app.storage;

import android.content.Context;

/** Stand-in for the stored app-locale tags; none are stored here. Shape only. */
public final class LocalePrefs {
    public static String readTags(Context context) {
        return "";
    }
}
