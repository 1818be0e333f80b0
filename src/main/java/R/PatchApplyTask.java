package R;

import com.mw2.recomp.InstallActivity;
import com.mw2.recomp.NativeBridge;

import java.io.File;

/**
 * Runs nativeApplyTu6 from sourceFile to targetFile. It always posts the resulting string to
 * InstallCompletionTask in mode 0.
 */
public final class PatchApplyTask implements c0.a_2 {

    public final File sourceFile;
    public final File targetFile;
    public final InstallActivity activity;

    public PatchApplyTask(File sourceFile, File targetFile, InstallActivity activity) {
        this.sourceFile = sourceFile;
        this.targetFile = targetFile;
        this.activity = activity;
    }

    @Override
    public final Object a() {
        File sourceFile = this.sourceFile;
        File targetFile = this.targetFile;
        String nativeApplyTu6;
        try {
            NativeBridge nativeBridge = NativeBridge.INSTANCE;
            // Without the loaded runtime the native method is never called, and a fixed message is
            // reported instead.
            if (nativeBridge.isLoaded()) {
                String absolutePath = sourceFile.getAbsolutePath();
                d0.d_2.d(absolutePath, "getAbsolutePath(...)");
                String absolutePath2 = targetFile.getAbsolutePath();
                d0.d_2.d(absolutePath2, "getAbsolutePath(...)");
                nativeApplyTu6 = nativeBridge.nativeApplyTu6(absolutePath, absolutePath2);
            } else {
                nativeApplyTu6 = "The runtime is not loaded.";
            }
        } catch (Throwable th) {
            nativeApplyTu6 = th.getMessage();
            if (nativeApplyTu6 == null) {
                nativeApplyTu6 = "unexpected failure";
            }
        }
        InstallActivity activity = this.activity;
        activity.handler.post(new InstallCompletionTask(activity, nativeApplyTu6, targetFile, 0));
        return S.d_2.c;
    }
}
