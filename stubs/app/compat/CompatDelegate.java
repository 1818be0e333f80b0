package app.compat;

import app.collection.ArrayBackedSet;
import app.locale.LocaleSet;

/** Stand-in for the AppCompat delegate's static locale state. Shape only. */
public abstract class CompatDelegate {
    public static final ArrayBackedSet activeDelegates = new ArrayBackedSet();
    public static LocaleSet requestedLocales;
    public static boolean syncChecked;
}
