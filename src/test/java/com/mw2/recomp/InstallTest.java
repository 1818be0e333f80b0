/*
 * Robolectric tests for InstallActivity, which installs a game image into external/game through
 * NativeBridge. The image can come from the file browser, a document picker, or an "initial_path"
 * extra. Picked documents are first copied into external/import. The @Before method registers
 * large free space for both folders with ShadowStatFs, so space checks pass unless a test
 * overrides them. answer() delivers a result for the activity's last launch, and until() polls the
 * installing and importActive flags of the background work. Tests also cover folder refusal, short
 * copies, low space, auto start, cancel and back, and title-update downloads.
 */
package com.mw2.recomp;

import static com.mw2.recomp.TestSupport.dialog;
import static com.mw2.recomp.TestSupport.message;
import static com.mw2.recomp.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;

import R.ImportConfirmListener;

@RunWith(RobolectricTestRunner.class)
public class InstallTest {
    private File external;

    @Before
    public void space() {
        external = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        // Plenty of room where the game and the imports go: 8 GiB in 4 KiB blocks.
        ShadowStatFs.registerStats(new File(external, "game"), 2_097_152, 2_097_152, 2_097_152);
        ShadowStatFs.registerStats(new File(external, "import"), 2_097_152, 2_097_152, 2_097_152);
    }

    private InstallActivity start(Intent intent) {
        return Robolectric.buildActivity(InstallActivity.class, intent).setup().get();
    }

    private File source(String name, int size) throws Exception {
        return TestSupport.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), name), new byte[size]);
    }

    private void answer(InstallActivity activity, Intent data) {
        ShadowActivity shadow = shadowOf(activity);
        // receiveResult pairs the result with the intent the activity last started, so it only
        // works after a click has launched the browser or the picker.
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK, data);
    }

    @Test
    public void pickTakesThePathTheBrowserReturns() throws Exception {
        InstallActivity activity = start(new Intent());
        activity.pick.performClick();
        File image = source("picked.iso", 10);
        // A "path" extra from the browser becomes sourcePath and enables the begin button.
        answer(activity, new Intent().putExtra("path", image.getAbsolutePath()));
        assertEquals(image.getAbsolutePath(), activity.sourcePath);
        assertTrue(activity.begin.isEnabled());
    }

    @Test
    public void aFolderFromTheBrowserIsRefusedWithTheEngineError() throws Exception {
        InstallActivity activity = start(new Intent());
        activity.pick.performClick();
        File folder = new File(RuntimeEnvironment.getApplication().getCacheDir(), "folder");
        folder.mkdirs();
        // A folder is accepted at pick time. The refusal comes from the engine when begin runs,
        // and it shows as install_failed with "Cannot open" and the path.
        answer(activity, new Intent().putExtra("path", folder.getAbsolutePath()));
        activity.begin.performClick();
        // The install runs off the main thread, so the test polls until installing clears and a
        // dialog appears.
        until(() -> !activity.installing && dialog() != null);
        assertEquals(activity.getString(R.string.install_failed, "Cannot open " + folder.getAbsolutePath()), message(dialog()));
        assertFalse(NativeBridge.INSTANCE.nativeGameInstalled(new File(external, "game").getAbsolutePath()));
    }

    @Test
    public void chooseCopiesThePickedDocumentIntoAppStorage() throws Exception {
        InstallActivity activity = start(new Intent());
        activity.choose.performClick();
        // The 3 MiB source name contains spaces and parentheses. Each one becomes '_' in the
        // import copy, so "my game (v2).iso" turns into "my_game__v2_.iso".
        File image = source("my game (v2).iso", 3 * 1048576);
        answer(activity, new Intent().setData(Uri.fromFile(image)));
        AlertDialog confirm = dialog();
        // Choosing a document first asks with import_confirm; only the positive button starts the
        // copy.
        assertEquals(activity.getString(R.string.import_confirm), message(confirm));
        TestSupport.click(confirm, DialogInterface.BUTTON_POSITIVE);
        File copy = new File(external, "import/my_game__v2_.iso");
        // The import is done once importActive clears and sourcePath names the copy, whose length
        // must equal the source's.
        until(() -> !activity.importActive && activity.sourcePath.equals(copy.getAbsolutePath()));
        assertEquals(image.length(), copy.length());
    }

    @Test
    public void aCopyThatDoesNotFitOrEndsShortIsRefused() throws Exception {
        InstallActivity activity = start(new Intent());
        File image = source("short.iso", 100);
        File dest = new File(external, "import/short.iso");
        dest.getParentFile().mkdirs();
        // The listener is built directly. With 1000 and 10 as its first two arguments it refuses
        // with import_no_space, showing 10 formatted as a file size.
        new ImportConfirmListener(1000, 10, activity, Uri.fromFile(image), dest, 900).onClick(null, 0);
        assertEquals(activity.getString(R.string.import_no_space, android.text.format.Formatter.formatFileSize(activity, 10)), message(dialog()));
        // With 0 first, the copy runs, but the 100-byte source falls short of the 900 passed last.
        // That ends in "Incomplete copy", deletes the partial file and clears sourcePath.
        new ImportConfirmListener(0, 10, activity, Uri.fromFile(image), dest, 900).onClick(null, 0);
        until(() -> !activity.importActive && activity.progressText.getText().toString().startsWith("Incomplete copy"));
        assertFalse(dest.exists());
        assertEquals("", activity.sourcePath);
    }

    @Test
    public void beginInstallsSavesTheFolderAndOffersToLaunch() throws Exception {
        // initial_path fills sourcePath during creation, so begin can run without a pick.
        File image = source("game.iso", 300_000);
        InstallActivity activity = start(new Intent().putExtra("initial_path", image.getAbsolutePath()));
        // An existing import folder must be gone after a successful install.
        new File(external, "import").mkdirs();
        activity.begin.performClick();
        until(() -> !activity.installing && dialog() != null);
        File game = new File(external, "game");
        // Success stores external/game as gameDirectory. The final dialog's positive button then
        // starts GameActivity and finishes the activity.
        assertEquals(game.getAbsolutePath(), activity.prefs.getGameDirectory());
        assertTrue(NativeBridge.INSTANCE.nativeGameInstalled(game.getAbsolutePath()));
        assertFalse(new File(external, "import").exists());
        TestSupport.click(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(GameActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lowSpaceWarnsFirstAndAnEngineErrorIsShown() throws Exception {
        // 100 total blocks with 10 free and 10 available leaves the game folder short of space.
        // Begin then warns first, with a message mentioning "7 GB".
        ShadowStatFs.registerStats(new File(external, "game"), 100, 10, 10);
        File image = source("gone.iso", 10);
        InstallActivity activity = start(new Intent().putExtra("initial_path", image.getAbsolutePath()));
        // The image is deleted after creation, so the warning still appears but the engine then
        // fails with "Cannot open" and the path.
        image.delete();
        activity.begin.performClick();
        AlertDialog warning = dialog();
        assertTrue(message(warning).contains("7 GB"));
        TestSupport.click(warning, DialogInterface.BUTTON_POSITIVE);
        // Waits for a dialog other than the warning, which is the engine's failure message.
        until(() -> !activity.installing && dialog() != warning);
        assertEquals(activity.getString(R.string.install_failed, "Cannot open " + image.getAbsolutePath()), message(dialog()));
    }

    @Test
    public void autoStartGoesStraightToTheGame() throws Exception {
        File image = source("auto.iso", 1000);
        // auto_start with an initial_path installs and launches without any taps; the test waits
        // for finishing and then checks that GameActivity was started.
        InstallActivity activity = start(new Intent().putExtra("initial_path", image.getAbsolutePath()).putExtra("auto_start", true));
        until(() -> activity.isFinishing());
        assertEquals(GameActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelAndBackStopACopy() throws Exception {
        InstallActivity activity = start(new Intent());
        // The busy state is set by hand. While busy, back asks with back_busy, and the positive
        // button stops the copy without leaving.
        activity.importActive = true;
        activity.setBusy(true);
        activity.onBackPressed();
        AlertDialog stop = dialog();
        assertEquals(activity.getString(R.string.back_busy), message(stop));
        TestSupport.click(stop, DialogInterface.BUTTON_POSITIVE);
        assertFalse(activity.importActive);
        assertFalse(activity.isFinishing());
        activity.importActive = true;
        // cancel also stops the copy and disables itself.
        activity.cancel.performClick();
        assertFalse(activity.importActive);
        assertFalse(activity.cancel.isEnabled());
        // Once the activity is not busy, back finishes at once.
        activity.setBusy(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFinishedTitleUpdateDownloadIsAppliedAndAFailedOneReported() throws Exception {
        File image = source("tu.iso", 10);
        File game = new File(external, "game");
        // The game is installed first so the game folder exists for the update to apply to.
        NativeBridge.INSTANCE.nativeInstall(image.getAbsolutePath(), game.getAbsolutePath());
        InstallActivity activity = start(new Intent());
        // downloadId and downloadFile are set directly, so the completion broadcast for id 7
        // matches. The 100001-byte tu6.pkg in external storage is applied, leaving tu6.applied in
        // the game folder.
        activity.downloadId = 7;
        activity.downloadFile = game;
        TestSupport.write(new File(external, "tu6.pkg"), new byte[100_001]);
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 7L));
        until(() -> !activity.installing && dialog() != null);
        assertTrue(new File(game, "tu6.applied").exists());
        assertEquals(game.getAbsolutePath(), activity.prefs.getGameDirectory());
        // With the package gone, completion of download 8 puts "Title update 6 did not download."
        // into progressText, hides progress and resets downloadId to -1.
        new File(external, "tu6.pkg").delete();
        activity.downloadId = 8;
        activity.downloadFile = game;
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 8L));
        until(() -> activity.downloadId == -1L);
        assertEquals(activity.getString(R.string.install_failed, "Title update 6 did not download."), activity.progressText.getText().toString());
        assertEquals(View.GONE, activity.progress.getVisibility());
    }
}
