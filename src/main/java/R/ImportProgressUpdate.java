/*
 * ImportCopyTask posts this to the activity's handler with a snapshot of the bytes copied. It
 * moves the progress bar when the total is known and always rewrites the progress text with the
 * copied amount.
 */
package R;

import android.text.format.Formatter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mw2.recomp.InstallActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ImportProgressUpdate implements Runnable {

    public final long totalBytes;
    public final InstallActivity activity;
    public final long copiedBytes;

    public ImportProgressUpdate(long totalBytes, InstallActivity activity, long copiedBytes) {
        this.totalBytes = totalBytes;
        this.activity = activity;
        this.copiedBytes = copiedBytes;
    }

    @Override
    public final void run() {
        long totalBytes = this.totalBytes;
        InstallActivity activity = this.activity;
        long copiedBytes = this.copiedBytes;

        if (totalBytes > 0) {
            ProgressBar progressBar = activity.progress;
            if (progressBar == null) {
                Intrinsics.throwUninitializedPropertyAccessException("progress");
                throw null;
            }
            // Progress is scaled to per-mille, and multiplying before dividing keeps the
            // precision. For example, 512 MiB of 2 GiB gives 536870912 × 1000 / 2147483648 = 250.
            progressBar.setProgress((int) (copiedBytes * 1000 / totalBytes));
        }
        TextView progressText = activity.progressText;
        if (progressText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressText");
            throw null;
        }
        // The text is updated even when the total is unknown, so in indeterminate mode only the
        // copied amount is shown.
        progressText.setText(activity.getString(2131558449, Formatter.formatFileSize(activity, copiedBytes)));
    }
}
