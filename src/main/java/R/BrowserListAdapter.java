/*
 * One adapter supplies rows for two lists. With field 0 it shows the driver screen's drivers
 * behind an extra leading row for the system driver, and with any other value it shows the file
 * browser's entries. Count, item and view all read the activity's list on every call rather than
 * keeping a copy. Each row is a vertical LinearLayout with a title and a detail TextView, found by
 * the framework ids text1 and text2, built once and reused through convertView. In the driver
 * list, row alpha marks which driver the prefs store currently names as selected.
 */
package R;

import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mw2.recomp.DriverActivity;
import com.mw2.recomp.FileBrowserActivity;
import com.mw2.recomp.NativeBridge;

import java.io.File;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

/** List rows for the driver list (first row is the system driver) and the file browser. */
@SuppressWarnings({"rawtypes"})
public final class BrowserListAdapter extends BaseAdapter {
    
        // 0 selects the driver list and any other value the file browser; the activity must be of
        // the matching type or the casts below throw.
        public final int field;

        public final AppCompatActivity activity;

        public BrowserListAdapter(AppCompatActivity activity, int field) {
            this.field = field;
            this.activity = activity;
        }

        @Override
        public int getCount() {
            int count;
            switch (field) {
                case 0:
                    DriverActivity driverActivity = (DriverActivity) activity;

                    // One more than the driver count because row 0 is the system driver, so an
                    // empty driver list still gives one row.
                    count = driverActivity.drivers.size() + 1;
                    break;
                default:
                    FileBrowserActivity fileBrowserActivity = (FileBrowserActivity) activity;

                    count = fileBrowserActivity.entries.size();
            }

            return count;
        }

        @Override
        public Object getItem(int index) {
            Object obj;
            switch (field) {
                case 0:
                    // Index 0 yields the plain string "system" and later indices shift down by
                    // one, so index 3 returns drivers.get(2).
                    obj = index == 0 ? "system" : ((DriverActivity) activity).drivers.get(index - 1);
                    break;
                default:
                    obj = ((FileBrowserActivity) activity).entries.get(index);
            }

            return obj;
        }

        @Override
        public long getItemId(int index) {
            long j;
            switch (field) {
                case 0:
                    // Both lists use the position itself as the id.
                    j = index;
                    break;
                default:
                    j = index;
            }

            return j;
        }

        @Override
        public View getView(int index, View convertView, ViewGroup parent) {
            LinearLayout row;

            switch (field) {
                case 0: {
                    // A recycled row is reused only if it is a LinearLayout; otherwise a new one
                    // is built, and the lookups below rely on it holding the text1 and text2
                    // views.
                    row = convertView instanceof LinearLayout ? (LinearLayout) convertView : null;

                    DriverActivity driverActivity = (DriverActivity) activity;

                    if (row == null) {
                        row = new LinearLayout(driverActivity);

                        // 1 is vertical orientation, which stacks the title above the detail line.
                        row.setOrientation(1);

                        // 12 dp in pixels: density 2.0 gives 24.0 before MathKt.roundToInt.
                        int padding = MathKt.roundToInt(12 * row.getResources().getDisplayMetrics().density);
                        row.setPadding(padding, padding, padding, padding);

                        TextView title = new TextView(driverActivity);
                        title.setId(android.R.id.text1);
                        title.setTextSize(15.0f);
                        row.addView(title);

                        TextView detail = new TextView(driverActivity);
                        detail.setId(android.R.id.text2);
                        detail.setTextSize(11.0f);
                        row.addView(detail);
                    }

                    TextView title = (TextView) row.findViewById(android.R.id.text1);
                    TextView detail = (TextView) row.findViewById(android.R.id.text2);

                    // An unset prefs store throws an uninitialized-property exception from the
                    // Kotlin helper, so the throw null after it is never reached.
                    PrefsStore prefsStore = driverActivity.prefs;
                    if (prefsStore == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }

                    // An empty stored directory means no installed driver is selected, which is
                    // what makes the system row opaque below.
                    String selectedDir = prefsStore.getDriverDirectory();

                    if (index == 0) {
                        title.setText(driverActivity.getString(2131558464));

                        NativeBridge nativeBridge = NativeBridge.INSTANCE;

                        String description = "";
                        // The native description is asked for only when the native library reports
                        // it is loaded, and any failure leaves the detail empty.
                        if (nativeBridge.isLoaded()) {
                            try {
                                description = nativeBridge.nativeDriverDescription();
                            } catch (Throwable ignored) {
                            }
                        }

                        detail.setText(description);

                        // Full opacity marks the active choice: the system row is opaque only when
                        // no driver directory is stored, and otherwise it is dimmed to 0.6.
                        row.setAlpha(selectedDir.length() == 0 ? 1.0f : 0.6f);
                    } else {
                        DriverInfo driver = (DriverInfo) driverActivity.drivers.get(index - 1);

                        title.setText(driver.name);

                        StringBuilder subtitle = new StringBuilder();
                        // Version, vendor and author share one line with " · " only between parts
                        // that are present, and the description goes on a new line; version "1.2"
                        // and author "ab" with no vendor give "1.2 · ab".
                        if (driver.version.length() > 0) subtitle.append(driver.version);
                        if (driver.vendor.length() > 0) {
                            if (subtitle.length() > 0) subtitle.append(" · ");
                            subtitle.append(driver.vendor);
                        }
                        if (driver.author.length() > 0) {
                            if (subtitle.length() > 0) subtitle.append(" · ");
                            subtitle.append(driver.author);
                        }
                        if (driver.description.length() > 0) {
                            if (subtitle.length() > 0) subtitle.append('\n');
                            subtitle.append(driver.description);
                        }

                        detail.setText(subtitle.toString());
                        // The row is opaque only when its absolute directory path equals the
                        // stored string exactly, so the same folder stored under a differently
                        // spelled path stays dimmed.
                        row.setAlpha(selectedDir.equals(driver.directory.getAbsolutePath()) ? 1.0f : 0.6f);
                    }

                    return row;
                }
                default: {
                    row = convertView instanceof LinearLayout ? (LinearLayout) convertView : null;
                    FileBrowserActivity fileBrowserActivity = (FileBrowserActivity) activity;
                    if (row == null) {
                        row = new LinearLayout(fileBrowserActivity);
                        row.setOrientation(1);
                        // Browser rows use 10 dp of padding, not the 12 dp of the driver list.
                        int padding = MathKt.roundToInt(10 * row.getResources().getDisplayMetrics().density);
                        row.setPadding(padding, padding, padding, padding);
                        TextView title = new TextView(fileBrowserActivity);
                        title.setId(android.R.id.text1);
                        title.setTextSize(15.0f);
                        row.addView(title);
                        TextView detail = new TextView(fileBrowserActivity);
                        detail.setId(android.R.id.text2);
                        detail.setTextSize(11.0f);
                        row.addView(detail);
                    }
                    File file = (File) fileBrowserActivity.entries.get(index);
                    TextView title = (TextView) row.findViewById(android.R.id.text1);
                    TextView detail = (TextView) row.findViewById(android.R.id.text2);
                    // When showSystemEntry is set, entry 0 is a special row that shows a fixed
                    // title and its full path instead of a name and size.
                    if (index == 0 && fileBrowserActivity.showSystemEntry) {
                        title.setText(2131558610);
                        detail.setText(file.getAbsolutePath());
                    } else {
                        title.setText(file.getName());
                        // Directories get an empty detail line; files show their length formatted
                        // for the locale by Formatter.formatFileSize.
                        detail.setText(file.isDirectory() ? "" : Formatter.formatFileSize(fileBrowserActivity, file.length()));
                    }
                    return row;
                }
            }
        }
    }
