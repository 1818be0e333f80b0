/*
 * Handles the main screen's dialog buttons, with mode choosing one of six actions. These are: open
 * a fixed web address, start the game, set the seenPadWarning flag and then start the game, delete
 * the crash log, show the log report, or share it. The two report actions take the session tail
 * from the native bridge only when it is loaded, and otherwise build the report without it.
 */
package R;

import android.content.DialogInterface;
import android.content.Intent;

import com.mw2.recomp.GameActivity;
import com.mw2.recomp.MainActivity;
import com.mw2.recomp.NativeBridge;

import java.io.File;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class MainDialogClickListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final MainActivity activity;

    public MainDialogClickListener(MainActivity mainActivity, int i) {
        this.mode = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MainActivity activity = this.activity;
        // str stays empty when the native library is not loaded or nativeLogTail throws.
        // buildLogReport then leaves out the session section, because it skips a blank tail.
        String str = "";
        switch (mode) {
            case 0:
                activity.openUrl("https://downloads.example/releases");
                return;
            case 1:
                Intrinsics.checkNotNullParameter(activity, "activity");
                activity.startActivity(new Intent(activity, GameActivity.class));
                return;
            case 2:
                // prefs is a late-initialized property, so using this button before the activity
                // sets it throws.
                PrefsStore prefsStore = activity.prefs;
                if (prefsStore == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                // apply() saves in the background, so the game starts without waiting for the flag
                // to reach storage.
                prefsStore.prefs.edit().putBoolean("seenPadWarning", true).apply();
                activity.startActivity(new Intent(activity, GameActivity.class));
                return;
            case 3:
                Lazy prefsHolder = CrashTrail.roleProvider;
                Intrinsics.checkNotNullParameter(activity, "context");
                try {
                    // The file name comes from CrashTrail.crashLogName(). A false return from
                    // delete and any thrown error are both ignored.
                    new File(activity.getFilesDir(), CrashTrail.crashLogName()).delete();
                    return;
                } catch (Throwable th) {
                    return;
                }
            case 4:
                if (activity.nativeLoaded) {
                    try {
                        str = NativeBridge.INSTANCE.nativeLogTail();
                    } catch (Throwable th2) {
                    }
                }
                activity.showTextDialog(LogReportUtil.buildLogReport(activity, str), 10.0f);
                return;
            default:
                if (activity.nativeLoaded) {
                    try {
                        str = NativeBridge.INSTANCE.nativeLogTail();
                    } catch (Throwable th3) {
                    }
                }
                // Builds the same report as mode 4 but passes it to the share action instead of a
                // dialog.
                activity.shareText(LogReportUtil.buildLogReport(activity, str));
                return;
        }
    }
}
