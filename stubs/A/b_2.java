package A;

import android.content.Context;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.MappedByteBuffer;
import java.util.List;

/**
 * Stand-in for a merged Kotlin helper class under its minified name: closeFinally (i), listOf of
 * one (y), compareValues (j), thread (M), stream copy, and the base of the result launcher. The
 * emoji-font members only keep the shape their callers compile against.
 */
public abstract class b_2 {
    public static void i(Closeable closeable, Throwable cause) {
        if (closeable == null) {
            return;
        }
        if (cause == null) {
            try {
                closeable.close();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            return;
        }
        try {
            closeable.close();
        } catch (Throwable closeError) {
            cause.addSuppressed(closeError);
        }
    }

    public static List y(Object element) {
        return java.util.Collections.singletonList(element);
    }

    public static int j(Comparable a, Comparable b) {
        return kotlin.comparisons.ComparisonsKt.compareValues(a, b);
    }

    public static Thread M(boolean daemon, String name, c0.a_2 block, int mask) {
        Thread thread = new Thread(block::a, name);
        thread.setDaemon(daemon);
        thread.start();
        return thread;
    }

    public static long copyStream(InputStream in, OutputStream out, int bufferSize) throws IOException {
        byte[] buffer = new byte[bufferSize];
        long copied = 0;
        int read;
        while ((read = in.read(buffer)) >= 0) {
            out.write(buffer, 0, read);
            copied += read;
        }
        return copied;
    }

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
