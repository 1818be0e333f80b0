/*
 * Handles a dialog button that carries a string value. Mode 0 shares the value as text, and any
 * other mode stores it under "seenUpdateTag" in the preferences.
 */
package R;

import android.content.DialogInterface;

import com.mw2.recomp.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateDialogClickListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final MainActivity activity;
    public final String value;

    public UpdateDialogClickListener(MainActivity mainActivity, String str, int i) {
        this.mode = i;
        this.activity = mainActivity;
        this.value = str;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String str = this.value;
        MainActivity activity = this.activity;
        switch (mode) {
            case 0:
                activity.shareText(str);
                return;
            default:
                // prefs is late-initialized, so this throws if it is used before the activity sets
                // it. apply() then saves the tag in the background.
                PrefsStore prefsStore = activity.prefs;
                if (prefsStore == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                Intrinsics.checkNotNullParameter(str, "value");
                prefsStore.prefs.edit().putString("seenUpdateTag", str).apply();
                return;
        }
    }
}
