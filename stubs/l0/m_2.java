package l0;

import kotlin.text.StringsKt;

/** Stand-in for Kotlin's startsWith (C) and endsWith (A); hands on to StringsKt. */
public final class m_2 {
    private m_2() {
    }

    public static boolean A(String text, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }

    public static boolean C(String text, String prefix) {
        return StringsKt.startsWith(text, prefix, false);
    }
}
