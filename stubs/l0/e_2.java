package l0;

import java.util.List;

import kotlin.text.StringsKt;

/** Stand-in for Kotlin's string functions under their minified names; hands on to StringsKt. */
public final class e_2 {
    private e_2() {
    }

    public static CharSequence U(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static boolean I(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static String T(String text, int n) {
        return StringsKt.take(text, n);
    }

    public static List P(CharSequence text, String[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    public static String S(String text, char delimiter) {
        return StringsKt.substringAfterLast(text, delimiter, text);
    }

    public static int J(CharSequence text, char c) {
        return StringsKt.lastIndexOf(text, c, StringsKt.getLastIndex(text), false);
    }

    public static int H(CharSequence text, char c, int start, int mask) {
        return StringsKt.indexOf(text, c, start, false);
    }

    public static String V(String text, char delimiter) {
        return StringsKt.substringBefore(text, delimiter, text);
    }

    public static void N(int limit) {
        if (limit < 0) {
            throw new IllegalArgumentException("Limit must be non-negative, but was " + limit);
        }
    }

    public static boolean contains(CharSequence text, CharSequence other) {
        return StringsKt.contains(text, other, false);
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }
}
