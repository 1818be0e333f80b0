/*
 * This class acts as a Kotlin one-argument callback for the settings screen, and field decides
 * what it does with its argument. Codes 0 to 9 take a Boolean, write it under a fixed pref key and
 * return Unit. Code 10 formats a name and size Pair into a string, and 11 and 13 format a Float
 * into label text. Code 12 and every higher code clamp a Float and store it as lookX or lookY.
 * Each branch casts without checking, so the caller must pass the type its code expects.
 */
package R;

import android.text.format.Formatter;

import com.mw2.recomp.SettingsActivity;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

/** Settings screen callbacks: each one stores a pref or formats a label. */
@SuppressWarnings({"unchecked","rawtypes"})
public final class SettingsPrefListener implements Function1 {
    
        // Each branch reads prefs from this activity at call time, so the store must be set before
        // the first callback arrives.
        public final SettingsActivity activity;

        public SettingsPrefListener(SettingsActivity activity, int field) {
            this.activity = activity;

            this.field = field;
        }

        // Selects the branch of invoke; every code above 13 reaches the lookY branch.
        public final int field;

        @Override
        public Object invoke(Object p) {
            switch (field) {
                case 0: {
                    Boolean value = (Boolean) p;

                    // Unboxing throws NullPointerException if p is null, and the same holds in
                    // every Boolean and Float branch.
                    boolean enabled = value;

                    // Each pref-writing branch repeats this check: an unset store throws an
                    // uninitialized-property exception, and the throw null is never reached.
                    PrefsStore prefsStore = activity.prefs;
                    if (prefsStore == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }

                    // SharedPreferences.apply updates the in-memory value at once and writes it to
                    // disk in the background.
                    prefsStore.prefs.edit().putBoolean("multisampling", enabled).apply();

                    // Unit is returned so the callback fits Kotlin's Unit-returning function type.
                    return Unit.INSTANCE;
                }
                case 1: {
                    Boolean value = (Boolean) p;

                    boolean enabled = value;

                    PrefsStore prefsStore = activity.prefs;
                    if (prefsStore == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }

                    prefsStore.prefs.edit().putBoolean("prefer60Hz", enabled).apply();

                    return Unit.INSTANCE;
                }
                case 2: {
                    Boolean value = (Boolean) p;

                    boolean enabled = value;

                    PrefsStore prefsStore = activity.prefs;
                    if (prefsStore == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }

                    prefsStore.prefs.edit().putBoolean("prewarmAllShaders", enabled).apply();

                    return Unit.INSTANCE;
                }
                case 3: {
                    Boolean value = (Boolean) p;

                    boolean enabled = value;

                    PrefsStore prefsStore = activity.prefs;
                    if (prefsStore == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }

                    prefsStore.prefs.edit().putBoolean("showStats", enabled).apply();

                    return Unit.INSTANCE;
                }
                case 4: {
                    Boolean value = (Boolean) p;

                    boolean enabled = value;

                    PrefsStore prefsStore = activity.prefs;
                    if (prefsStore == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }

                    prefsStore.prefs.edit().putBoolean("audio", enabled).apply();

                    return Unit.INSTANCE;
                }
                case 5: {
                    Boolean value = (Boolean) p;

                    boolean enabled = value;

                    PrefsStore prefsStore = activity.prefs;
                    if (prefsStore == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }

                    prefsStore.prefs.edit().putBoolean("touchControls", enabled).apply();

                    return Unit.INSTANCE;
                }
                case 6: {
                    Boolean value = (Boolean) p;

                    boolean enabled = value;

                    PrefsStore prefsStore = activity.prefs;
                    if (prefsStore == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }

                    // The key strings are the only link to the stored values, so renaming one
                    // leaves the old value behind under its former key.
                    prefsStore.prefs.edit().putBoolean("gamepad", enabled).apply();

                    return Unit.INSTANCE;
                }
                case 7: {
                    Boolean value = (Boolean) p;

                    boolean enabled = value;

                    PrefsStore prefsStore = activity.prefs;
                    if (prefsStore == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }

                    prefsStore.prefs.edit().putBoolean("lanAccept", enabled).apply();

                    return Unit.INSTANCE;
                }
                case 8: {
                    Boolean value = (Boolean) p;

                    boolean enabled = value;

                    PrefsStore prefsStore = activity.prefs;
                    if (prefsStore == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }

                    prefsStore.prefs.edit().putBoolean("vibration", enabled).apply();

                    return Unit.INSTANCE;
                }
                case 9: {
                    Boolean value = (Boolean) p;

                    boolean enabled = value;

                    PrefsStore prefsStore = activity.prefs;
                    if (prefsStore == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }

                    prefsStore.prefs.edit().putBoolean("lookInvert", enabled).apply();

                    return Unit.INSTANCE;
                }
                case 10: {
                    // Code 10 expects a Pair whose first value is a String and whose second is any
                    // Number, such as a Long or Int byte count.
                    Pair pair = (Pair) p;

                    String name;
                    long size;

                    name = (String) pair.getFirst();
                    size = ((Number) pair.getSecond()).longValue();

                    // The size is formatted for the locale by Formatter.formatFileSize and passed
                    // with the name as the two format arguments; this branch returns the String,
                    // not Unit.
                    String string = activity.getString(2131558592, name, Formatter.formatFileSize(activity, size));

                    return string;
                }
                case 11: {
                    Float value = (Float) p;

                    float sensitivity = value;

                    // The Float is boxed again as the only format argument, and nothing is stored.
                    String string = activity.getString(2131558521, sensitivity);

                    return string;
                }
                case 12: {
                    Float value = (Float) p;

                    float sensitivity = value;

                    // For example, sensitivity 5.0 is stored as 4.0 and 0.1 as 0.2, while 1.5 is
                    // stored unchanged.
                    PrefsStore prefsStore = activity.prefs;
                    if (prefsStore == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }

                    // Stored as lookX after passing through RangesKt.coerceIn with 0.2 and 4.0.
                    prefsStore.prefs.edit().putFloat("lookX", RangesKt.coerceIn(sensitivity, 0.2f, 4.0f)).apply();

                    return Unit.INSTANCE;
                }
                case 13: {
                    Float value = (Float) p;

                    float sensitivity = value;

                    // Same as code 11 with another string resource; nothing is stored.
                    String string = activity.getString(2131558522, sensitivity);

                    return string;
                }
                default: {
                    // Mirrors code 12 with the same 0.2 to 4.0 clamp, but writes lookY.
                    Float value = (Float) p;

                    float sensitivity = value;

                    PrefsStore prefsStore = activity.prefs;
                    if (prefsStore == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }

                    prefsStore.prefs.edit().putFloat("lookY", RangesKt.coerceIn(sensitivity, 0.2f, 4.0f)).apply();

                    return Unit.INSTANCE;
                }
            }
        }
    }
