/*
 * Handles checked changes with one class whose mode picks the target. Mode 0 treats target as a
 * GameActivity and sets snap-to-grid on its overlay. Mode 1 treats it as a MainActivity and stores
 * the autoLaunch preference. Any other mode passes the new state to a Function1. A target of the
 * wrong type for its mode fails the cast with a ClassCastException.
 */
package R;

import android.widget.CompoundButton;


import com.mw2.recomp.GameActivity;
import com.mw2.recomp.MainActivity;
import com.mw2.recomp.SettingsActivity;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final Object target;

    public SettingsToggleListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        switch (this.mode) {
            case 0:
                GameActivity activity = (GameActivity) this.target;
                TouchLayoutView touchLayoutView = activity.overlay;
                if (touchLayoutView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("overlay");
                    throw null;
                }
                // The new checked state goes straight to the overlay; nothing is persisted on this
                // path.
                touchLayoutView.setSnapToGrid(checked);
                return;
            case 1:
                PrefsStore prefsStore = ((MainActivity) this.target).prefs;
                if (prefsStore != null) {
                    // apply commits the preference in the background, so the switch does not wait
                    // on storage.
                    prefsStore.prefs.edit().putBoolean("autoLaunch", checked).apply();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
            default:
                int settingsFlags = SettingsActivity.STATE;
                ((Function1) this.target).invoke(Boolean.valueOf(checked));
                return;
        }
    }
}
