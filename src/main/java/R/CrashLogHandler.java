/*
 * Records a crash report for an uncaught exception, then passes the exception on to the handler
 * given at construction. The report holds the time, the device maker and model, the Android
 * release and API level, the crashing thread's name, the trimmed boot trail that CrashTrail
 * appends to, and the full stack trace. It goes to the per-process crash log file in the app's
 * files directory and replaces any earlier report.
 */
package R;

import android.content.Context;
import android.os.Build;

import com.mw2.recomp.MW2Application;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class CrashLogHandler implements Thread.UncaughtExceptionHandler {
    public final MW2Application activity;
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public CrashLogHandler(MW2Application application, Thread.UncaughtExceptionHandler uncaughtExceptionHandler) {
        this.activity = application;
        this.defaultHandler = uncaughtExceptionHandler;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable th) {
        Context host = this.activity;
        // Any failure while building or writing the report is swallowed, so the previous handler
        // below still runs.
        try {
            StringWriter stringWriter = new StringWriter();
            th.printStackTrace(new PrintWriter(stringWriter));
            String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
            Intrinsics.checkNotNullExpressionValue(timestamp, "format(...)");

            String report = timestamp + "\n" +
                    Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE +
                    " (API " + Build.VERSION.SDK_INT + ")\nthread: " + thread.getName() +
                    "\nwhat it was doing: " +
                    StringsKt.trim(CrashTrail.readFileText(host, CrashTrail.bootTrailName())).toString() +
                    "\n\n" + stringWriter.toString();
            Intrinsics.checkNotNullExpressionValue(report, "toString(...)");

            // writeText overwrites the file, so only the latest crash of this process role
            // survives; the name ends in game or launcher through CrashTrail.
            FilesKt.writeText(new File(host.getFilesDir(), CrashTrail.crashLogName()), report, Charsets.UTF_8);
        } catch (Throwable unused) {
        }

        // Chaining keeps the platform's normal crash handling; with a null previous handler the
        // method just returns.
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = this.defaultHandler;
        if (uncaughtExceptionHandler != null) {
            uncaughtExceptionHandler.uncaughtException(thread, th);
        }
    }
}
