package app.locale;

import android.os.LocaleList;

/** Stand-in for a platform locale list. */
public final class PlatformLocales {
    public final LocaleList locales;

    public PlatformLocales(LocaleList locales) {
        this.locales = locales;
    }
}
