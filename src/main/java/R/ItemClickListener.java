/*
 * Taps in the two lists that BrowserListAdapter fills are handled here, using the same field
 * codes. Code 0 selects or clears a driver on the driver screen, and any other value navigates or
 * picks in the file browser. Picking a file returns its absolute path to the caller under the
 * "path" extra and closes the browser.
 */
package R;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;

import com.mw2.recomp.DriverActivity;
import com.mw2.recomp.FileBrowserActivity;

import java.io.File;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/** Item clicks in the driver list and in the file browser. */
@SuppressWarnings({"rawtypes"})
public final class ItemClickListener implements AdapterView.OnItemClickListener {
    
        public ItemClickListener(AppCompatActivity activity, int field) {
            this.activity = activity;

            this.field = field;
        }

        public final int field;

        public final AppCompatActivity activity;

        @Override 
        public void onItemClick(AdapterView adapterView, View view, int i, long j) {
            int i2 = i;

            switch (field) {
                case 0:
                    DriverActivity driverActivity = (DriverActivity) activity;

                    // Row 0 is the system driver, so tapping it clears the selection; row i
                    // selects drivers.get(i - 1).
                    if (i2 == 0) {
                        driverActivity.clearDriver();
                    } else {
                        driverActivity.selectDriver((DriverInfo) driverActivity.drivers.get(i2 - 1));
                    }

                    return;
                default:
                    FileBrowserActivity fileBrowserActivity = (FileBrowserActivity) activity;

                    List entries = fileBrowserActivity.entries;

                    // An out-of-range position yields null, and the tap is then ignored.
                    File file = (File) (i2 >= 0 && i2 < entries.size() ? entries.get(i2) : null);

                    if (file != null) {
                        if (file.isDirectory()) {
                            // Entering a directory sets currentDirectory and saves it as
                            // lastBrowsed, both before reloadEntries is called.
                            fileBrowserActivity.currentDirectory = file;

                            PrefsStore prefsStore = fileBrowserActivity.prefs;
                            if (prefsStore == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                                throw null;
                            }

                            prefsStore.prefs.edit().putString("lastBrowsed", file.getAbsolutePath()).apply();

                            fileBrowserActivity.reloadEntries();
                        } else {
                            Intent intent = new Intent();

                            intent.putExtra("path", file.getAbsolutePath());

                            // -1 is Activity.RESULT_OK; the showSystemEntry row is a File too, so
                            // tapping it follows the same directory-or-file rule.
                            fileBrowserActivity.setResult(-1, intent);

                            fileBrowserActivity.finish();
                        }
                    }

                    return;
            }
        }
    }
