/*
 * Robolectric tests for DriverActivity's list, covering how it lists, chooses, imports and deletes
 * drivers kept under the app's files/drivers folder. Helpers write driver folders directly, each
 * holding meta.json and a library file, and build zip archives in the cache folder. Imports run
 * through a faked document-picker result. Each test starts a new activity and lays out its
 * ListView so rows exist, then checks the choice stored in PrefsStore and the activity's drivers
 * list.
 */
package com.mw2.recomp;

import static com.mw2.recomp.TestSupport.dialog;
import static com.mw2.recomp.TestSupport.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import R.DialogConfirmListener;
import R.DriverInfo;

@RunWith(RobolectricTestRunner.class)
public class DriverTest {
    /**
     * Written as the content of every valid test library file.
     */
    private static final byte[] ELF = {0x7f, 'E', 'L', 'F', 2, 1, 1, 0};

    private File drivers() {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "drivers");
    }

    private void driver(String folder, String name) throws Exception {
        // meta.json names vk.so as the library, matching the file written next to it.
        write(new File(drivers(), folder + "/meta.json"), ("{\"name\":\"" + name + "\",\"libraryName\":\"vk.so\",\"vendor\":\"V\"}").getBytes());
        write(new File(drivers(), folder + "/vk.so"), ELF);
    }

    private DriverActivity start() {
        return Robolectric.buildActivity(DriverActivity.class).setup().get();
    }

    private ListView list(DriverActivity activity) {
        ListView list = activity.findViewById(R.id.driverList);
        // Measuring and laying out the ListView makes it create its row views; without this,
        // getChildAt returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    private File zip(String name, String... entries) throws Exception {
        File zip = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // Entries come as name and content pairs; a null content writes the ELF bytes.
            for (int i = 0; i < entries.length; i += 2) {
                out.putNextEntry(new ZipEntry(entries[i]));
                out.write(entries[i + 1] == null ? ELF : entries[i + 1].getBytes());
                out.closeEntry();
            }
        }
        return zip;
    }

    private void importZip(DriverActivity activity, File zip) {
        activity.findViewById(R.id.importDriver).performClick();
        // The import button must start an open-document request, whose result is then faked with a
        // file URI pointing at the zip.
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.getAction());
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(zip)));
    }

    @Test
    public void listsTheSystemDriverThenDriversByName() throws Exception {
        driver("b", "beta");
        driver("a", "Alpha");
        // A folder without meta.json is not a driver and must not be listed.
        write(new File(drivers(), "notes/readme.txt"), "x".getBytes());
        DriverActivity activity = start();
        // Three rows: the system driver row plus the two driver folders.
        assertEquals(3, list(activity).getAdapter().getCount());
        // drivers holds only real drivers, sorted by name even though folder b was written first;
        // adapter row 0 is the system entry.
        assertEquals("Alpha", ((DriverInfo) activity.drivers.get(0)).name);
        assertEquals("beta", ((DriverInfo) activity.drivers.get(1)).name);
        assertEquals(activity.getString(R.string.driver_current, activity.getString(R.string.driver_system)), activity.currentDriverText.getText().toString());
    }

    @Test
    public void tappingADriverChoosesItAndRowZeroClearsTheChoice() throws Exception {
        driver("a", "Alpha");
        DriverActivity activity = start();
        ListView list = list(activity);
        // Row 1 is the first folder driver because row 0 is the system driver.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals(new File(drivers(), "a").getAbsolutePath(), activity.prefs.getDriverDirectory());
        assertEquals("vk.so", activity.prefs.prefs.getString("driverLibrary", ""));
        assertEquals(activity.getString(R.string.driver_current, "Alpha"), activity.currentDriverText.getText().toString());
        assertEquals(1.0f, list(activity).getChildAt(1).getAlpha(), 0f);
        // Fetched and laid out again so the next click hits the current rows after the choice.
        list = list(activity);
        list.performItemClick(list.getChildAt(0), 0, 0);
        // Choosing row 0 stores an empty driver folder, which clears the choice.
        assertEquals("", activity.prefs.getDriverDirectory());
    }

    @Test
    public void importInstallsAZipUnderItsSanitizedNameAndChoosesIt() throws Exception {
        DriverActivity activity = start();
        // The archive keeps its files under pack/, while the install folder is named from
        // meta.json.
        importZip(activity, zip("drv.zip", "pack/meta.json", "{\"name\":\"Turnip 1/2\",\"libraryName\":\"lib.so\"}", "pack/lib.so", null));
        // "Turnip 1/2" becomes Turnip_1_2: the space and the slash are each replaced by an
        // underscore.
        File installed = new File(drivers(), "Turnip_1_2");
        assertTrue(new File(installed, "lib.so").exists());
        assertEquals(installed.getAbsolutePath(), activity.prefs.getDriverDirectory());
    }

    @Test
    public void aBadZipShowsTheFailureAndLeavesTheFolder() throws Exception {
        driver("keep", "Keep");
        DriverActivity activity = start();
        // Four failures: no meta.json, a library name with no matching entry, a library file
        // holding plain text, and a minApi of 99 above the test SDK.
        String[][] bad = {
                {"meta-less.zip", "lib.so", null},
                {"missing.zip", "meta.json", "{\"name\":\"Keep\",\"libraryName\":\"nope.so\"}"},
                {"invalid.zip", "meta.json", "{\"name\":\"Keep\",\"libraryName\":\"lib.so\"}", "lib.so", "not a library"},
                {"future.zip", "meta.json", "{\"name\":\"Keep\",\"libraryName\":\"lib.so\",\"minApi\":99}", "lib.so", null},
        };
        for (String[] archive : bad) {
            // Drops the archive name and keeps only the name and content pairs for zip.
            String[] entries = java.util.Arrays.copyOfRange(archive, 1, archive.length);
            importZip(activity, zip(archive[0], entries));
            AlertDialog failure = dialog();
            assertEquals(activity.getString(R.string.import_failed_title), shadowOf(failure).getTitle().toString());
            failure.dismiss();
        }
        // Every bad archive names its driver Keep, yet the existing keep folder still reads back
        // unchanged.
        assertEquals("Keep", app.input.DriverStore.readDriverInfo(new File(drivers(), "keep")).name);
        assertEquals(1, activity.drivers.size());
    }

    @Test
    public void longPressDeletesADriverAndClearsItsChoice() throws Exception {
        driver("a", "Alpha");
        DriverActivity activity = start();
        activity.selectDriver((DriverInfo) activity.drivers.get(0));
        ListView list = list(activity);
        // Row 0, the system driver, offers no deletion, so no dialog appears.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        assertNull(dialog());
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 1);
        // Confirming removes the folder and, because it was the chosen driver, also resets the
        // choice.
        TestSupport.click(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(drivers(), "a").exists());
        assertEquals("", activity.prefs.getDriverDirectory());
        assertEquals(0, activity.drivers.size());
        File outside = new File(RuntimeEnvironment.getApplication().getFilesDir(), "game");
        write(new File(outside, "meta.json"), "{}".getBytes());
        // A confirm listener aimed at a folder outside drivers must leave that folder in place,
        // even though it holds a meta.json.
        new DialogConfirmListener(activity, 0, new DriverInfo(outside, "x", "", "", "", "vk.so", "", 0)).onClick(null, 0);
        assertTrue(outside.exists());
    }
}
