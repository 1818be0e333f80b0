package app.compat;

import android.os.LocaleList;

/** Stand-in for LocaleListCompat.forLanguageTags. */
public final class LocaleLists {
    /**
     * Returns the platform list, not a LocaleListCompat.
     */
    public static LocaleList forTags(String tags) {
        return LocaleList.forLanguageTags(tags);
    }
}
