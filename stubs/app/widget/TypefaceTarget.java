package app.widget;

import android.graphics.Typeface;

/** Stand-in for a view that receives a loaded typeface. Shape only. */
public interface TypefaceTarget {
    void applyTypeface(Typeface typeface);
}
