package R;

import android.widget.CompoundButton;

import app.functional.UnaryFunction;
import app.runtime.Checks;

import com.mw2.recomp.GameActivity;
import com.mw2.recomp.MainActivity;
import com.mw2.recomp.SettingsActivity;

/**
 * The mode picks the action. 0 sets snap-to-grid on a GameActivity overlay, 1 stores the
 * autoLaunch preference, and any other mode passes the checked state to a UnaryFunction target.
 */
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
                // A missing overlay or prefs is reported as uninitialized, not ignored.
                if (touchLayoutView == null) {
                    Checks.failUninitialized("overlay");
                    throw null;
                }
                touchLayoutView.setSnapToGrid(checked);
                return;
            case 1:
                PrefsStore prefsStore = ((MainActivity) this.target).prefs;
                if (prefsStore != null) {
                    prefsStore.preferences.edit().putBoolean("autoLaunch", checked).apply();
                    return;
                } else {
                    Checks.failUninitialized("prefs");
                    throw null;
                }
            default:
                int settingsFlags = SettingsActivity.flags;
                ((UnaryFunction) this.target).invoke(Boolean.valueOf(checked));
                return;
        }
    }
}
