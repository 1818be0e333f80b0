/*
 * Holds two unrelated jobs, chosen by mode, with untyped fields that each branch casts. Mode 0
 * finishes an import on the handler's thread: it clears importActive and leaves the busy state. It
 * then either makes the copied file the source path or shows the error text. Any other mode hands
 * a thread pool to the object obtained for the owner's context and reports any failure to the
 * state object.
 */
package R;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mw2.recomp.InstallActivity;

import java.io.File;
import java.util.concurrent.ThreadPoolExecutor;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ImportResultRunnable implements Runnable {

    public final int mode;
    public final Object owner;
    public final Object state;
    public final Object extra;

    /**
     * For mode 0 the arguments must be an InstallActivity, a Ref.ObjectRef whose element is a
     * String or null, and a File. Other types fail in the casts inside run.
     */
    public ImportResultRunnable(Object owner, Object state, Object extra, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.state = state;
        this.extra = extra;
    }

    @Override
    public final void run() {
        B.d_2 driverStore;
        switch (mode) {
            case 0:
                InstallActivity activity = (InstallActivity) this.owner;
                Ref.ObjectRef result = (Ref.ObjectRef) this.state;
                File file = (File) this.extra;
                // ImportCopyTask posts this as its last step, so clearing the flag here resets it
                // for the next import. setBusy(false) reverses the call made in
                // ImportConfirmListener.
                activity.importActive = false;
                ProgressBar progressBar = activity.progress;
                if (progressBar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("progress");
                    throw null;
                }
                // Resets the indeterminate state that ImportConfirmListener set for sources of
                // unknown size.
                progressBar.setIndeterminate(false);
                activity.setBusy(false);
                String error = (String) result.element;
                // A null result.element means success, and the copied file becomes the source path.
                if (error == null) {
                    TextView progressText = activity.progressText;
                    if (progressText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("progressText");
                        throw null;
                    }
                    // Clears the last "copied" line left by ImportProgressUpdate before switching
                    // to the new source.
                    progressText.setText("");
                    String absolutePath = file.getAbsolutePath();
                    Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                    activity.setSourcePath(absolutePath);
                } else {
                    TextView progressText2 = activity.progressText;
                    if (progressText2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("progressText");
                        throw null;
                    }
                    // The error shown is either the cancel message, the "Incomplete copy" text or
                    // an exception message from ImportCopyTask.
                    progressText2.setText(error);
                }
                break;
            default:
                driverStore = (B.d_2) this.owner;
                A.b_2 cloneableDependentMemoryCheck = (A.b_2) this.state;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.extra;
                // getClass() throws a NullPointerException if driverStore is null, which serves as
                // an early null check.
                driverStore.getClass();
                try {
                    androidx.emoji2.text.q_2 creator = A.b_2.l((Context) driverStore.b);
                    if (creator != null) {
                        Object obj = creator.a;
                        // The executor is written to field f inside a block synchronized on d, so
                        // other code that locks d sees the new value.
                        synchronized (((androidx.emoji2.text.p_2) obj).d) {
                            ((androidx.emoji2.text.p_2) obj).f = threadPoolExecutor;
                        }
                        creator.a.l(new androidx.emoji2.text.k_2(cloneableDependentMemoryCheck, threadPoolExecutor));
                        break;
                    } else {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                } catch (Throwable th) {
                    // A missing creator, or any error while configuring it, is passed to z on the
                    // state object, and the executor is then shut down.
                    cloneableDependentMemoryCheck.z(th);
                    threadPoolExecutor.shutdown();
                    break;
                }
        }
    }
}
