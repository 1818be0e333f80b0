package androidx.emoji2.text;

import android.graphics.Typeface;

/** Stand-in for the emoji metadata repository. Shape only. */
public final class s {
    public s(Typeface typeface, Object metadata) {
    }
}
