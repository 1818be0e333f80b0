/*
 * Forwards each click to SettingsActivity.handleClick with the index fixed at construction; the
 * clicked view is ignored.
 */
package R;

import android.view.View;

import com.mw2.recomp.SettingsActivity;

public final class SettingsClickListener implements View.OnClickListener {
    public final SettingsActivity settings;

    public final int index;

    public SettingsClickListener(SettingsActivity settingsActivity, int i) {
        this.settings = settingsActivity;
        this.index = i;
    }

    @Override
    public final void onClick(View view) {
        int i = SettingsActivity.STATE;
        this.settings.handleClick(this.index);
    }
}
