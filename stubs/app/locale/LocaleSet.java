package app.locale;

import android.os.LocaleList;

/** Stand-in for LocaleListCompat: impl holds the platform list. */
public final class LocaleSet {
    public static final LocaleSet EMPTY = new LocaleSet(new PlatformLocales(LocaleList.getEmptyLocaleList()));
    public final PlatformLocales impl;

    public LocaleSet(PlatformLocales impl) {
        this.impl = impl;
    }
}
