package A;

import android.content.Context;

import java.nio.MappedByteBuffer;

/**
 * Stand-in for a merged library class under its minified name: the trace section; the emoji-font
 * members only keep the shape their callers compile against.
 */
public abstract class b_2 {
    public static androidx.emoji2.text.q_2 l(Context context) {
        return null;
    }

    public static void beginSection(String name) {
        android.os.Trace.beginSection(name);
    }

    public static Object readMetadata(MappedByteBuffer buffer) {
        return buffer;
    }

    public void z(Throwable error) {
    }

    public void onLoaded(androidx.emoji2.text.s repo) {
    }

    public void onFailed(Throwable error) {
    }
}
