/*
 * Robolectric tests for FileBrowserActivity, a picker that lists a folder and returns a chosen
 * path through the activity result. Before the activity is built, each test writes the start
 * folder into the "lastBrowsed" entry of the "mw2" shared preferences. Row taps then drive
 * navigation, which the tests check through the activity's list, entries and currentDirectory
 * fields. The tests cover listing order, entering and leaving folders, returning a file or the
 * current folder, the storage-access prompt, and re-listing after a restart or a permission grant.
 */
package com.mw2.recomp;

import static com.mw2.recomp.TestSupport.dialog;
import static com.mw2.recomp.TestSupport.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.provider.Settings;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FileBrowserTest {
    /**
     * The preference must be written before setup(), because setup runs create, start and resume,
     * and the start folder is read during those steps.
     */
    private ActivityController<FileBrowserActivity> start(File folder) {
        RuntimeEnvironment.getApplication().getSharedPreferences("mw2", 0).edit().putString("lastBrowsed", folder.getAbsolutePath()).apply();
        return Robolectric.buildActivity(FileBrowserActivity.class).setup();
    }

    /**
     * performItemClick with a null view still fires the list's item-click listener for that
     * position; the row number serves as both position and id.
     */
    private void tap(FileBrowserActivity activity, int row) {
        ListView list = activity.list;
        list.performItemClick(null, row, row);
    }

    @Test
    public void listsAFolderEntersFoldersAndReturnsAFile() throws Exception {
        File root = new File(RuntimeEnvironment.getApplication().getCacheDir(), "browse");
        File image = write(new File(root, "B.iso"), new byte[3]);
        write(new File(root, "a.txt"), new byte[1]);
        File folder = new File(root, "zfolder");
        write(new File(folder, "inner.iso"), new byte[1]);
        FileBrowserActivity activity = start(root).get();
        // Expected order is the parent folder first as row 0, then folders, then files. That puts
        // "a.txt" ahead of "B.iso", which a plain case-sensitive String order would reverse.
        assertEquals(java.util.Arrays.asList(root.getParentFile(), folder, new File(root, "a.txt"), image), activity.entries);
        assertTrue(activity.showSystemEntry);
        // Row 1 is zfolder; entering it also stores its path as lastBrowsed, so the next start
        // reopens there.
        tap(activity, 1);
        assertEquals(folder, activity.currentDirectory);
        assertEquals(folder.getAbsolutePath(), activity.prefs.prefs.getString("lastBrowsed", ""));
        // Inside the subfolder, row 0 is its parent, which takes the browser back to root.
        tap(activity, 0);
        assertEquals(root, activity.currentDirectory);
        // Row 3 is B.iso; tapping a file sets RESULT_OK with its absolute path in the "path" extra
        // and finishes the activity.
        tap(activity, 3);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(image.getAbsolutePath(), shadowOf(activity).getResultIntent().getStringExtra("path"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void returnsTheCurrentFolderAndAsksForStorageAccess() throws Exception {
        File root = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick");
        root.mkdirs();
        ActivityController<FileBrowserActivity> controller = start(root);
        FileBrowserActivity activity = controller.get();
        // The storageAccess button first shows a dialog; only its positive button launches the
        // all-files-access settings screen.
        activity.findViewById(R.id.storageAccess).performClick();
        TestSupport.click(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(activity).getNextStartedActivity().getAction());
        File shown = write(new File(root, "shown.iso"), new byte[1]);
        // Cycling from pause back to resume must re-list the folder, so a file written while the
        // activity was away shows up.
        controller.pause().stop().restart().start().resume();
        assertTrue(activity.entries.contains(shown));
        File granted = write(new File(root, "granted.iso"), new byte[1]);
        // A grant result (status 0 is PERMISSION_GRANTED) for request code 1 also re-lists, which
        // picks up granted.iso.
        activity.onRequestPermissionsResult(1, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, new int[]{0});
        assertTrue(activity.entries.contains(granted));
        // useFolder returns the folder being shown, not a file, in the same "path" extra.
        activity.findViewById(R.id.useFolder).performClick();
        assertEquals(root.getAbsolutePath(), shadowOf(activity).getResultIntent().getStringExtra("path"));
        assertTrue(activity.isFinishing());
    }
}
