/*
 * Finishes an install attempt on InstallActivity by clearing its installing flag and then either
 * completing the install or showing the error. Mode 0 handles a plain result: success calls
 * finishInstall, and failure writes the formatted error to the progress text and shows an alert
 * with the same message. Any other mode also drops pending progressUpdater posts. On success with
 * a package name ending in .tu6, that mode first asks the native bridge whether the game is
 * already installed. Otherwise it looks for a local tu6.pkg to apply before it finishes.
 */
package R;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;


import com.mw2.recomp.InstallActivity;
import com.mw2.recomp.NativeBridge;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class InstallCompletionTask implements Runnable {
    /**
     * 0 selects the plain completion path; any other value selects the path with progress-updater
     * removal and the .tu6 handling.
     */
    public final int mode;
    public final InstallActivity activity;
    /**
     * Null means the attempt succeeded; otherwise the text is shown both in the progress label and
     * in an alert dialog.
     */
    public final String error;
    public final File file;

    public InstallCompletionTask(InstallActivity installActivity, String error, File file, int mode) {
        this.mode = mode;
        this.activity = installActivity;
        this.error = error;
        this.file = file;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                InstallActivity installActivity = this.activity;
                String error = this.error;
                File target = this.file;
                // Cleared before any view work, so the activity stops counting as installing even
                // if a later lateinit check throws.
                installActivity.installing = false;
                ProgressBar progressBar = installActivity.progress;
                if (progressBar != null) {
                    // Returns the bar to determinate mode before the busy state is dropped.
                    progressBar.setIndeterminate(false);
                    installActivity.setBusy(false);
                    if (error == null) {
                        installActivity.finishInstall(target);
                        return;
                    }
                    TextView textView = installActivity.progressText;
                    if (textView != null) {
                        textView.setText(installActivity.getString(2131558495, new Object[]{error}));
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(installActivity);
                        dialogBuilder.setTitle(2131558496);
                        String string = installActivity.getString(2131558495, new Object[]{error});
                        // Sets the dialog message by writing the builder's params directly; the
                        // positive button has no listener, so pressing it only dismisses the
                        // dialog.
                        dialogBuilder.P.mMessage = string;
                        dialogBuilder.setPositiveButton(2131558448, null);
                        dialogBuilder.show();
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("progressText");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("progress");
                throw null;
            }
            default: {
                InstallActivity installActivity = this.activity;
                String error = this.error;
                File target = this.file;
                installActivity.installing = false;
                // Removes any pending progressUpdater posts from the handler so no progress
                // refresh runs after completion.
                installActivity.handler.removeCallbacks(installActivity.progressUpdater);
                installActivity.setBusy(false);
                if (error == null) {
                    String packageName = installActivity.getPackageName();
                    Intrinsics.checkNotNullExpressionValue(packageName, "getPackageName(...)");
                    // Only a package name ending in .tu6 takes the extra checks, and the match is
                    // case-sensitive, so a name ending in .TU6 finishes at once.
                    if (StringsKt.endsWith(packageName, ".tu6", false)) {
                        // If the native library is loaded and reports the game installed at the
                        // target path, the install finishes straight away; any throwable from the
                        // bridge is swallowed, and control falls through to the package lookup.
                        try {
                            NativeBridge nativeBridge = NativeBridge.INSTANCE;
                            if (nativeBridge.isLoaded()) {
                                String absolutePath = target.getAbsolutePath();
                                Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                                if (nativeBridge.nativeGameInstalled(absolutePath)) {
                                    installActivity.finishInstall(target);
                                    return;
                                }
                            }
                        } catch (Throwable ignored) {
                        }
                        // The target is stored on the activity before the package check, whichever
                        // way that check goes.
                        installActivity.downloadFile = target;
                        // tu6.pkg is looked for in the app-specific external files directory, or
                        // in internal files when external storage is unavailable.
                        File externalFilesDir = installActivity.getExternalFilesDir((String) null);
                        if (externalFilesDir == null) {
                            externalFilesDir = installActivity.getFilesDir();
                        }
                        File packageFile = new File(externalFilesDir, "tu6.pkg");
                        // A package counts only if it exists and is longer than 100000 bytes; a
                        // file of exactly 100000 bytes is rejected like a missing one, and only a
                        // message is shown.
                        if (!packageFile.exists() || packageFile.length() <= 100000) {
                            TextView textView = installActivity.progressText;
                            if (textView != null) {
                                textView.setText(installActivity.getString(2131558495, new Object[]{"This TU6 build knows no update URL."}));
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("progressText");
                            throw null;
                        }
                        // The install is not finished here; the package and target are handed to
                        // beginApply.
                        installActivity.beginApply(packageFile, target);
                        return;
                    }
                    installActivity.finishInstall(target);
                    return;
                }
                // Failure display, the same as in mode 0.
                TextView textView = installActivity.progressText;
                if (textView != null) {
                    textView.setText(installActivity.getString(2131558495, new Object[]{error}));
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(installActivity);
                    dialogBuilder.setTitle(2131558496);
                    String string = installActivity.getString(2131558495, new Object[]{error});
                    dialogBuilder.P.mMessage = string;
                    dialogBuilder.setPositiveButton(2131558448, null);
                    dialogBuilder.show();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("progressText");
                throw null;
            }
        }
    }
}
