/*
 * One click listener serves three screens, and the field code passed to the constructor decides
 * which. Code 0 opens the system document picker from the driver screen, code 1 runs a GameAction,
 * and any other value opens the in-app file browser from settings. The activity object is cast at
 * click time to the type its code expects, so a mismatched pair throws ClassCastException only
 * when the button is pressed.
 */
package R;

import android.content.Intent;
import android.view.View;

import com.mw2.recomp.DriverActivity;
import com.mw2.recomp.FileBrowserActivity;
import com.mw2.recomp.SettingsActivity;

/** Button clicks on the driver, game and settings screens. */
public final class ActivityClickListener implements View.OnClickListener {
    
        public final Object activity;

        public ActivityClickListener(int field, Object activity) {
            this.field = field;

            this.activity = activity;
        }

        public final int field;

        @Override
        public void onClick(View p) {
            // The code must agree with the object passed in; default catches every code other than
            // 0 and 1.
            switch (field) {
                case 0: {
                    DriverActivity driverActivity = (DriverActivity) activity;

                    Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");

                    intent.addCategory("android.intent.category.OPENABLE");

                    intent.setType("*/*");

                    intent.putExtra("android.intent.extra.MIME_TYPES", new String[]{"application/zip", "application/octet-stream", "*/*"});

                    driverActivity.filePickerLauncher.launch(intent);

                    return;
                }
                case 1: {
                    ((GameAction) activity).run();

                    return;
                }
                default: {
                    SettingsActivity settingsActivity = (SettingsActivity) activity;

                    settingsActivity.browserLauncher.launch(new Intent(settingsActivity, FileBrowserActivity.class));

                    return;
                }
            }
        }
    }
