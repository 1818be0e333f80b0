/*
 * Handles the install screen's dialog buttons, with mode choosing the action. Mode 0 opens the
 * game screen and finishes the installer, mode 1 only finishes it, and any other mode cancels a
 * running import or native install.
 */
package R;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.mw2.recomp.GameActivity;
import com.mw2.recomp.InstallActivity;
import com.mw2.recomp.NativeBridge;

import java.io.InputStream;
import kotlin.jvm.internal.Intrinsics;

public final class InstallDialogClickListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final InstallActivity activity;

    public InstallDialogClickListener(InstallActivity installActivity, int i) {
        this.mode = i;
        this.activity = installActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (mode) {
            case 0:
                Activity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "activity");
                activity.startActivity(new Intent(activity, GameActivity.class));
                activity.finish();
                return;
            case 1:
                this.activity.finish();
                return;
            default:
                InstallActivity activity2 = this.activity;
                // Clearing importActive first stops ImportCopyTask's loop and makes it report
                // cancellation. Closing the published stream then ends a copy in progress, and a
                // failure to close is ignored.
                activity2.importActive = false;
                try {
                    InputStream inputStream = activity2.importStream;
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (Throwable th) {
                }
                NativeBridge nativeBridge = NativeBridge.INSTANCE;
                // The native cancel is called only when the bridge reports the library is loaded,
                // the same guard that PatchApplyTask uses.
                if (nativeBridge.isLoaded()) {
                    nativeBridge.nativeCancelInstall();
                    return;
                }
                return;
        }
    }
}
