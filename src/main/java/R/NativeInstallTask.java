/*
 * Runs in the background and calls the native install with the activity's current source path and
 * targetFile's absolute path. It posts the returned text to the activity's handler as an
 * InstallCompletionTask in mode 1. A thrown exception is replaced by its message, or by
 * "unexpected failure" when the message is null.
 */
package R;

import com.mw2.recomp.InstallActivity;
import com.mw2.recomp.NativeBridge;

import java.io.File;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class NativeInstallTask implements Function0 {

    public final InstallActivity activity;
    public final File targetFile;

    public NativeInstallTask(InstallActivity activity, File targetFile) {
        this.activity = activity;
        this.targetFile = targetFile;
    }

    @Override
    public final Object invoke() {
        InstallActivity activity = this.activity;
        File file = this.targetFile;
        String nativeInstall;
        try {
            NativeBridge nativeBridge = NativeBridge.INSTANCE;
            // sourcePath is read on this worker thread when the task runs, not when the task is
            // created.
            String sourcePath = activity.sourcePath;
            String absolutePath = file.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
            nativeInstall = nativeBridge.nativeInstall(sourcePath, absolutePath);
        } catch (Throwable th) {
            nativeInstall = th.getMessage();
            if (nativeInstall == null) {
                nativeInstall = "unexpected failure";
            }
        }
        // Mode 1 separates this outcome from PatchApplyTask's, which posts the same task type in
        // mode 0.
        activity.handler.post(new InstallCompletionTask(activity, nativeInstall, file, 1));
        return Unit.INSTANCE;
    }
}
