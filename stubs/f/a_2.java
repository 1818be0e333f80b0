package f;

import android.content.Context;
import android.graphics.Typeface;

import java.nio.MappedByteBuffer;

/**
 * Stand-in for a merged library class under its minified name: the typeface members only keep the
 * shape their callers compile against.
 */
public class a_2 {
    public static MappedByteBuffer mapFile(Context context, Object source) {
        return null;
    }

    public Typeface createTypeface(Context context, Object[] fonts, int style) {
        return null;
    }
}
