package R;

import com.mw2.recomp.InstallActivity;
import com.mw2.recomp.NativeBridge;

import java.io.File;

/**
 * Same flow as PatchApplyTask, but it reports in mode 1 and has no isLoaded check. A failing
 * native call lands in the catch and its message is reported.
 */
public final class NativeInstallTask implements c0.a_2 {

    public final InstallActivity activity;
    public final File targetFile;

    public NativeInstallTask(InstallActivity activity, File targetFile) {
        this.activity = activity;
        this.targetFile = targetFile;
    }

    @Override
    public final Object a() {
        InstallActivity activity = this.activity;
        File file = this.targetFile;
        String nativeInstall;
        try {
            NativeBridge nativeBridge = NativeBridge.INSTANCE;
            // sourcePath is read when the task runs, not when it was created.
            String sourcePath = activity.sourcePath;
            String absolutePath = file.getAbsolutePath();
            d0.d_2.d(absolutePath, "getAbsolutePath(...)");
            nativeInstall = nativeBridge.nativeInstall(sourcePath, absolutePath);
        } catch (Throwable th) {
            nativeInstall = th.getMessage();
            if (nativeInstall == null) {
                nativeInstall = "unexpected failure";
            }
        }
        activity.handler.post(new InstallCompletionTask(activity, nativeInstall, file, 1));
        return S.d_2.c;
    }
}
