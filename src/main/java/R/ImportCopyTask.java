/*
 * Runs on the import thread started by ImportConfirmListener. It streams the source through a 1
 * MiB buffer into destFile and posts ImportProgressUpdate snapshots to the activity's handler. On
 * every pass it checks the activity's importActive flag, so InstallDialogClickListener can stop
 * the copy by clearing that flag and closing the stream published in importStream. Partial output
 * is deleted on every failing or cancelled path.
 */
package R;

import android.net.Uri;

import com.mw2.recomp.InstallActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

/**
 * Copies a picked content URI into destFile in the background. The outcome always reaches the
 * handler as an ImportResultRunnable in mode 0, with result.element left null on success or set to an
 * error text.
 */
public final class ImportCopyTask implements Function0 {

    public final InstallActivity activity;
    public final Uri uri;
    public final File destFile;
    public final long expectedSize;

    public ImportCopyTask(InstallActivity activity, Uri uri, File destFile, long expectedSize) {
        this.activity = activity;
        this.uri = uri;
        this.destFile = destFile;
        this.expectedSize = expectedSize;
    }

    @Override
    public final Object invoke() {
        InstallActivity activity = this.activity;
        Uri uri = this.uri;
        File destFile = this.destFile;
        long expectedSize = this.expectedSize;
        // The ref starts with a null element, meaning success. Only the failure branches below
        // store an error text, and ImportResultRunnable casts element to String.
        Ref.ObjectRef result = new Ref.ObjectRef();
        try {
            try {
                InputStream inputStream = activity.getContentResolver().openInputStream(uri);
                long copied = 0;
                try {
                    if (inputStream == null) {
                        throw new IllegalStateException("no stream");
                    }
                    // Publishing the stream lets the cancel action in InstallDialogClickListener
                    // close it while the copy is in progress.
                    activity.importStream = inputStream;
                    FileOutputStream outputStream = new FileOutputStream(destFile);
                    try {
                        byte[] buffer = new byte[1048576];
                        long lastReported = 0;
                        // copy until the source ends or the copy is stopped
                        while (activity.importActive) {
                            int read = inputStream.read(buffer);
                            if (read <= 0) {
                                break;
                            }
                            outputStream.write(buffer, 0, read);
                            copied += read;
                            // report progress every 8 MiB
                            if (copied - lastReported > 8388608L) {
                                // The difference must exceed 8388608 strictly, so with full 1 MiB
                                // reads the first update is posted at 9 MiB (9437184 − 0) and the
                                // next at 18 MiB. The long copied is captured by value, so each
                                // posted update keeps its own snapshot.
                                activity.handler.post(new ImportProgressUpdate(expectedSize, activity, copied));
                                lastReported = copied;
                            }
                        }
                    } catch (Throwable th) {
                        CloseableKt.closeFinally(outputStream, th);
                        throw th;
                    }
                    CloseableKt.closeFinally(outputStream, null);
                } catch (Throwable th) {
                    CloseableKt.closeFinally(inputStream, th);
                    throw th;
                }
                CloseableKt.closeFinally(inputStream, null);
                // After the loop ends normally, a cleared importActive means the copy was
                // cancelled. A copy shorter than a known size also counts as a failure: for
                // example, expected 100 with 60 copied yields "Incomplete copy: expected 100
                // bytes, got 60 bytes".
                if (!activity.importActive) {
                    destFile.delete();
                    result.element = activity.getString(2131558493);
                } else if (expectedSize > 0 && copied < expectedSize) {
                    destFile.delete();
                    result.element = "Incomplete copy: expected " + expectedSize + " bytes, got " + copied + " bytes";
                }
            } catch (Throwable th) {
                // This catches failures to open, the "no stream" case and read or write errors. If
                // importActive was already cleared, the cancel message is reported instead of the
                // exception text. A null exception message falls back to "copy failed".
                destFile.delete();
                String message;
                if (!activity.importActive) {
                    message = activity.getString(2131558493);
                } else {
                    message = th.getMessage();
                    if (message == null) {
                        message = "copy failed";
                    }
                }
                result.element = message;
            }
        } finally {
            // The stream reference is cleared on every path, so a later cancel finds null and has
            // nothing to close.
            activity.importStream = null;
        }
        activity.handler.post(new ImportResultRunnable(activity, result, destFile, 0));
        return Unit.INSTANCE;
    }
}
