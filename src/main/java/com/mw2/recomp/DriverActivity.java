/*
 * Screen for choosing a driver. refreshDrivers lists the subdirectories of the store's drivers
 * directory, keeps those for which DriverStore.readDriverInfo returns info, sorts them, shows the
 * name of the one matching the saved directory, and sets a new list adapter. selectDriver saves
 * the chosen directory and library to prefs, passes them to NativeBridge when its library is
 * loaded, and refreshes; clearDriver does the same with empty strings. onCreate must set prefs,
 * store and both views before refreshDrivers runs, since each read of those fields throws while it
 * is still null.
 */
package com.mw2.recomp;

import app.input.DriverStore;

import app.result.ActivityResultHandler;

import R.ActivityClickListener;
import R.BrowserListAdapter;
import R.DriverLongClickListener;
import R.SortComparator;
import R.PrefsStore;
import R.ItemClickListener;
import R.DriverInfo;

import kotlin.collections.CollectionsKt;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.result.contract.ActivityResultContracts;

import app.activityresult.ActivityResultLauncherImpl;

import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DriverActivity extends AppCompatActivity {
    public static final int DEFAULT_INDEX = 0;
    public PrefsStore prefs;
    public DriverStore store;
    public TextView currentDriverText;
    public ListView driverList;
    /**
     * Starts empty so that lookups have a list before the first refresh; refreshDrivers replaces
     * it wholesale.
     */
    public List drivers = CollectionsKt.emptyList();
    /**
     * Created as a field initializer, so the launcher exists before onCreate; results go to an
     * ActivityResultHandler built with this activity and 1.
     */
    public final ActivityResultLauncherImpl filePickerLauncher = 
    registerForResult(new ActivityResultContracts.StartActivityForResult(),
    new ActivityResultHandler(this, 1));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427357);
        // prefs and store are set before the listeners and refreshDrivers below, which read them.
        this.prefs = new PrefsStore(this);
        this.store = new DriverStore(12, this);
        setTitle(getString(2131558485));
        this.currentDriverText = (TextView)findViewById(2131230809);
        this.driverList = (ListView) findViewById(2131230810);
        Button button = (Button) findViewById(2131230847);
        button.setOnClickListener(new ActivityClickListener(0, this));
        ListView listView = this.driverList;
        // driverList was just read from the layout; if it is null, the Kotlin check throws instead
        // of attaching listeners.
        if (listView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("list");
            throw null;
        }
        listView.setOnItemClickListener(new ItemClickListener(this, 0));
        ListView listView2 = this.driverList;
        if (listView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("list");
            throw null;
        }
        listView2.setOnItemLongClickListener(new DriverLongClickListener(this));
        // Fills the list and the current-driver label once the views and stores exist.
        refreshDrivers();
    }

    public final void clearDriver() {
        PrefsStore prefsStore = this.prefs;
        if (prefsStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        // Empty strings mark no selection; refreshDrivers treats an empty directory as none and
        // shows the placeholder string.
        prefsStore.setDriverDirectory("");
        PrefsStore prefsStore2 = this.prefs;
        if (prefsStore2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        prefsStore2.setDriverLibrary("");
        NativeBridge nativeBridge = NativeBridge.INSTANCE;
        // When the native library is not loaded, only prefs are cleared and no native call is
        // made.
        if (nativeBridge.isLoaded()) {
            nativeBridge.nativeSelectDriver("", "");
        }
        refreshDrivers();
    }

    public final void refreshDrivers() {
        DriverStore driverStore = this.store;
        if (driverStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("store");
            throw null;
        }
        File[] listFiles = driverStore.getDriversDir().listFiles();
        // listFiles returns null when the path is not a readable directory, which gives an empty
        // list instead of an error.
        if (listFiles == null) {
            this.drivers = CollectionsKt.emptyList();
        } else {
            ArrayList result = new ArrayList();
            for (File file : listFiles) {
                // Plain files are ignored; only subdirectories can become drivers.
                if (file.isDirectory()) {
                    result.add(file);
                }
            }
            ArrayList result2 = new ArrayList();
            Iterator iterator2 = result.iterator();
            while (iterator2.hasNext()) {
                File file2 = (File)iterator2.next();
                Intrinsics.checkNotNull(file2);
                DriverInfo driverInfo = DriverStore.readDriverInfo(file2);
                // Directories whose info reads as null are left out of the list.
                if (driverInfo != null) {
                    result2.add(driverInfo);
                }
            }
            // sortedWith returns a new list ordered by SortComparator built with 0.
            this.drivers = CollectionsKt.sortedWith(result2, new SortComparator(0));
        }
        TextView textView = this.currentDriverText;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("current");
            throw null;
        }
        PrefsStore prefsStore = this.prefs;
        if (prefsStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        String driverDirectory = prefsStore.getDriverDirectory();
        String driverDescription;
        // With a saved directory, the first driver whose absolute path equals it supplies the
        // name; a saved path that is no longer listed falls back to the same placeholder as no
        // selection.
        if (driverDirectory.length() != 0) {
            Iterator iterator5 = this.drivers.iterator();
            Object match = null;
            while (iterator5.hasNext()) {
                Object next = iterator5.next();
                if (Intrinsics.areEqual(((DriverInfo)next).directory.getAbsolutePath(), driverDirectory)) {
                    match = next;
                    break;
                }
            }
            DriverInfo driverInfo4 = (DriverInfo)match;
            if (driverInfo4 != null) {
                driverDescription = driverInfo4.name;
            } else {
                driverDescription = getString(2131558464);
                Intrinsics.checkNotNullExpressionValue(driverDescription, "getString(...)");
            }
        } else {
            driverDescription = getString(2131558464);
            Intrinsics.checkNotNullExpressionValue(driverDescription, "getString(...)");
        }
        // The chosen name or the placeholder is passed as the format argument of another string
        // resource.
        textView.setText(getString(2131558460, driverDescription));
        ListView listView = this.driverList;
        if (listView != null) {
            // A new BrowserListAdapter is built on every refresh.
            listView.setAdapter(new BrowserListAdapter(this, 0));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("list");
            throw null;
        }
    }

    public final void selectDriver(DriverInfo driver) {
        PrefsStore prefsStore = this.prefs;
        if (prefsStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        // The directory is saved in the getAbsolutePath form that refreshDrivers compares against,
        // so the label finds this driver after the refresh below.
        prefsStore.setDriverDirectory(driver.directory.getAbsolutePath());
        PrefsStore prefsStore2 = this.prefs;
        if (prefsStore2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        String driverLibrary = driver.library;
        prefsStore2.setDriverLibrary(driverLibrary);
        NativeBridge nativeBridge = NativeBridge.INSTANCE;
        // When the native library is not loaded, only prefs change and the selection is not passed
        // to native code here.
        if (nativeBridge.isLoaded()) {
            String absolutePath = driver.directory.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
            nativeBridge.nativeSelectDriver(absolutePath, driverLibrary);
        }
        // Rereads the drivers directory and updates the label to the selected driver's name.
        refreshDrivers();
    }
}
