/*
 * Runs when the user confirms an import in the dialog built by ImportPickResultHandler. It first
 * checks the free-space figures computed there, and if space is short it shows a message dialog
 * and stops. Otherwise it marks the import active and puts the activity in its busy state. It then
 * starts a background daemon thread named "import" that runs ImportCopyTask, which reports back
 * through the activity's handler.
 */
package R;

import android.content.DialogInterface;
import android.net.Uri;
import android.text.format.Formatter;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import com.mw2.recomp.InstallActivity;

import java.io.File;
import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ImportConfirmListener implements DialogInterface.OnClickListener {

    public final long requiredBytes;
    public final long availableBytes;
    public final InstallActivity activity;
    public final Uri sourceUri;
    public final File destFile;
    public final long expectedSize;

    public ImportConfirmListener(long requiredBytes, long availableBytes, InstallActivity activity, Uri sourceUri, File destFile, long expectedSize) {
        this.requiredBytes = requiredBytes;
        this.availableBytes = availableBytes;
        this.activity = activity;
        this.sourceUri = sourceUri;
        this.destFile = destFile;
        this.expectedSize = expectedSize;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        long requiredBytes = this.requiredBytes;
        long availableBytes = this.availableBytes;
        InstallActivity activity = this.activity;
        Uri uri = this.sourceUri;
        File file = this.destFile;
        long expectedSize = this.expectedSize;
        // A requiredBytes of 0 means the source size was unknown, so the space check is skipped
        // and the copy goes ahead. With a known size, for example 5 GiB free against 12 GiB
        // required, the import stops here.
        if (requiredBytes > 0 && availableBytes < requiredBytes) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
            String spaceMsg = activity.getString(2131558533, Formatter.formatFileSize(activity, availableBytes));
            dialogBuilder.P.mMessage = spaceMsg;
            dialogBuilder.setPositiveButton(2131558448, null);
            dialogBuilder.show();
            return;
        }
        // importActive must be true before the thread starts, because ImportCopyTask's copy loop
        // runs only while it stays true.
        activity.importActive = true;
        activity.setBusy(true);
        ProgressBar progressBar = activity.progress;
        if (progressBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progress");
            throw null;
        }
        // An unknown size (expectedSize 0) makes the bar indeterminate, and ImportProgressUpdate
        // fills it only when the total is positive.
        progressBar.setIndeterminate(expectedSize <= 0);
        ThreadsKt.thread(true, false, null, "import", -1, new ImportCopyTask(activity, uri, file, expectedSize));
    }
}
