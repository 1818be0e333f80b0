/*
 * The clear buttons on the settings screen are handled here, with field picking the branch. Code 0
 * asks for confirmation and hands the label to DialogConfirmListener, which clears the stored game
 * directory. Code 1 deletes the files returned by cacheFiles, and any other value deletes four
 * fixed log and crash files from the app's files directory. Codes 1 and 2 write a status message
 * into the label and then pass that label to updateCacheLabel.
 */
package R;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mw2.recomp.SettingsActivity;

import java.io.File;
import java.util.List;
import kotlin.collections.CollectionsKt;

/** Clear buttons on the settings screen; the label shows the result. */
@SuppressWarnings({"unchecked"})
public final class CacheClearListener implements View.OnClickListener {
    
        public final TextView label;

        public final SettingsActivity activity;

        public CacheClearListener(int field, TextView label, SettingsActivity activity) {
            this.field = field;
            this.activity = activity;
            this.label = label;
        }

        // The two-argument form fixes the code at 2, the log-clearing branch.
        public CacheClearListener(TextView label, SettingsActivity activity) {
            this.field = 2;
            this.label = label;
            this.activity = activity;
        }

        public final int field;

        @Override
        public void onClick(View p) {
            final TextView label = this.label;
            final SettingsActivity activity = this.activity;

            switch (field) {
                case 0:
                    AlertDialog.Builder alert = new AlertDialog.Builder(activity);

                    alert.setTitle(2131558481);
                    alert.setMessage(2131558480);
                    alert.setNegativeButton(2131558439, null);

                    // DialogConfirmListener's code 3 falls into its default branch, which empties
                    // the game directory pref and writes into this same label.
                    alert.setPositiveButton(2131558556, new DialogConfirmListener(activity, 3, label));

                    alert.show();

                    return;
                case 1:
                    // Each delete is tried on its own, so one failure does not stop the rest, and
                    // the boolean result of delete is ignored.
                    for (File file : (List<File>) activity.cacheFiles()) {
                        try {
                            file.delete();
                        } catch (Throwable ignored) {
                        }
                    }

                    label.setText(activity.getString(2131558573));

                    // updateCacheLabel gets the label only after every deletion attempt has run
                    // and the status text is set.
                    activity.updateCacheLabel(label);

                    return;
                default:
                    // Only these four names are removed; other files in the files directory stay,
                    // and a missing file just makes delete return false.
                    for (String name : CollectionsKt.listOf(new String[]{"game.log", "launcher.log", "last-crash-game.txt", "last-crash-launcher.txt"})) {
                        try {
                            new File(activity.getFilesDir(), name).delete();
                        } catch (Throwable ignored) {
                        }
                    }

                    label.setText(activity.getString(2131558520));

                    activity.updateCacheLabel(label);

                    return;
            }
        }
    }
