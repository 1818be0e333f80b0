package app.compat;

import android.app.LocaleManager;
import android.os.LocaleList;

/** Stand-in for the LocaleManager calls of the locale sync. */
public final class LocaleManagers {
    public static LocaleList getApplicationLocales(Object localeManager) {
        return ((LocaleManager) localeManager).getApplicationLocales();
    }

    public static void setApplicationLocales(Object localeManager, LocaleList locales) {
        ((LocaleManager) localeManager).setApplicationLocales(locales);
    }
}
