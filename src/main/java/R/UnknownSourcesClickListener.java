/*
 * A dialog button handler. When apkPath is non-empty, it installs the APK there, first sending the
 * user to this app's unknown-sources settings screen if installs are not yet allowed. When apkPath
 * is empty, it opens fallbackPath instead.
 */
package R;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.mw2.recomp.MainActivity;

public final class UnknownSourcesClickListener implements DialogInterface.OnClickListener {
    public final String apkPath;
    public final MainActivity activity;
    public final String fallbackPath;

    public UnknownSourcesClickListener(String apkPath, MainActivity activity, String fallbackPath) {
        this.apkPath = apkPath;
        this.activity = activity;
        this.fallbackPath = fallbackPath;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i = MainActivity.initMarker;
        String str = this.apkPath;
        MainActivity mainActivity = this.activity;
        if (str.length() > 0) {
            if (!mainActivity.getPackageManager().canRequestPackageInstalls()) {
                // The path is stored on the activity before the settings screen opens. If that
                // screen cannot be started, the stored path is cleared again, so nothing is left
                // pending.
                mainActivity.pendingApkPath = str;
                try {
                    mainActivity.startActivity(new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES", Uri.parse("package:" + mainActivity.getPackageName())));
                } catch (Throwable unused) {
                    mainActivity.pendingApkPath = null;
                }
            } else {
                mainActivity.installApk(str);
            }
        } else {
            mainActivity.openFallback(this.fallbackPath);
        }
    }
}
