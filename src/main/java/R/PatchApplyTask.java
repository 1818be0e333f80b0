/*
 * Runs in the background and calls nativeApplyTu6 with the absolute paths of sourceFile and
 * targetFile. It posts the returned text to the activity's handler as an InstallCompletionTask in
 * mode 0, with targetFile attached. The bridge is called only when it reports loaded.
 */
package R;

import com.mw2.recomp.InstallActivity;
import com.mw2.recomp.NativeBridge;

import java.io.File;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PatchApplyTask implements Function0 {

    public final File sourceFile;
    public final File targetFile;
    public final InstallActivity activity;

    public PatchApplyTask(File sourceFile, File targetFile, InstallActivity activity) {
        this.sourceFile = sourceFile;
        this.targetFile = targetFile;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        File sourceFile = this.sourceFile;
        File targetFile = this.targetFile;
        String nativeApplyTu6;
        try {
            NativeBridge nativeBridge = NativeBridge.INSTANCE;
            // When the library is not loaded, no native call is made and the fixed text "The
            // runtime is not loaded." is posted as the outcome.
            if (nativeBridge.isLoaded()) {
                String absolutePath = sourceFile.getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                String absolutePath2 = targetFile.getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(absolutePath2, "getAbsolutePath(...)");
                nativeApplyTu6 = nativeBridge.nativeApplyTu6(absolutePath, absolutePath2);
            } else {
                nativeApplyTu6 = "The runtime is not loaded.";
            }
        } catch (Throwable th) {
            // An exception becomes its message, and a null message becomes "unexpected failure",
            // so these fallback paths always post non-null text.
            nativeApplyTu6 = th.getMessage();
            if (nativeApplyTu6 == null) {
                nativeApplyTu6 = "unexpected failure";
            }
        }
        InstallActivity activity = this.activity;
        activity.handler.post(new InstallCompletionTask(activity, nativeApplyTu6, targetFile, 0));
        return Unit.INSTANCE;
    }
}
