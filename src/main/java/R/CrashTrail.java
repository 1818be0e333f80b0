/*
 * Keeps two small per-process text files in the app's files directory: a boot trail of timestamped
 * progress lines and the last crash report. Both names carry the process role, which
 * ProcessRoleProvider works out once on first use, so the game and launcher processes never write
 * each other's files. appendBootTrail adds lines and clearBootTrail removes them. readFileText
 * lets CrashLogHandler copy the trail into a crash report. The methods that touch files swallow
 * I/O errors instead of throwing.
 */
package R;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public abstract class CrashTrail {
    // "game" or "launcher", depending on the current process
    public static final Lazy roleProvider = LazyKt.lazy(new ProcessRoleProvider());

    // deletes the boot trail file
    public static void clearBootTrail(AppCompatActivity host) {
        try {
            // delete() reports failure by returning false, which is ignored, so a missing file is
            // not an error.
            new File(host.getFilesDir(), bootTrailName()).delete();
        } catch (Throwable th) {
        }
    }

    // "last-crash-game.txt" or "last-crash-launcher.txt"
    public static String crashLogName() {
        return "last-crash-" + ((String) roleProvider.getValue()) + ".txt";
    }

    // "boot-trail-game.txt" or "boot-trail-launcher.txt"
    public static String bootTrailName() {
        return "boot-trail-" + ((String) roleProvider.getValue()) + ".txt";
    }

    // appends a timestamped line to the boot trail, starting over once it passes 64 KiB
    public static void appendBootTrail(ContextWrapper contextWrapper, String writeable) {
        Throwable error;
        Context host = contextWrapper;
        try {
            File file = new File(host.getFilesDir(), bootTrailName());
            // The size check runs before the append, so the file can grow one line past 65536
            // bytes. A file of exactly 65536 bytes is kept; one of 65537 is deleted, and the new
            // line starts a fresh file.
            if (file.length() > 65536) {
                file.delete();
            }

            Charset writeToTarget = Charsets.UTF_8;
            String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
            Intrinsics.checkNotNullExpressionValue(date, "format(...)");
            // Each line is the formatted local time, two spaces, the text and a newline; Locale.US
            // keeps the digits ASCII on every device.
            String string = date + "  " + writeable + "\n";

            Intrinsics.checkNotNullParameter(string, "text");
            Intrinsics.checkNotNullParameter(writeToTarget, "charset");
            // Append mode creates the file when it was just deleted or never existed.
            FileOutputStream fileOutputStream = new FileOutputStream(file, true);

            try {
                fileOutputStream.write(string.getBytes(writeToTarget));
                try {
                    CloseableKt.closeFinally(fileOutputStream, null);
                } catch (Throwable th) {
                }
            } catch (Throwable closeFinallyTH) {
                try {
                    throw closeFinallyTH;
                } catch (Throwable th2) {
                    try {
                        CloseableKt.closeFinally(fileOutputStream, closeFinallyTH);
                        throw th2;
                    } catch (Throwable th3) {
                        error = th3;
                    }
                }
            }

        } catch (Throwable th4) {

        }
    }

    // returns "" if no file exists or it cannot be read, else returns file's text
    public static String readFileText(Context context, String filename) {
        try {
            File file = new File(context.getFilesDir(), filename);
            // A missing file gives an empty string, as does a read error, so callers can trim and
            // embed the result without checks.
            if (file.exists()) {
                return FilesKt.readText(file, Charsets.UTF_8);
            }
            return "";
        } catch (Throwable th) {
            return "";
        }
    }
}
