/*
 * Robolectric tests for MainActivity, the launcher screen. On start it installs CrashLogHandler as
 * the default handler and writes a boot trail file. It then shows status lines for the install and
 * the native engine, and routes buttons to InstallActivity, GameActivity, SettingsActivity,
 * DriverActivity or outside intents. installGame() runs nativeInstall into files/game and stores
 * that folder as gameDirectory, so later checks see an installed game. Tests also cover
 * diagnostics from game.log, the crash report dialog, the update check against
 * releases.ReleasesServer, and auto launch.
 */
package com.mw2.recomp;

import static com.mw2.recomp.TestSupport.dialog;
import static com.mw2.recomp.TestSupport.message;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.RandomAccessFile;

import R.CrashLogHandler;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private File installGame(MainActivity activity) throws Exception {
        File source = TestSupport.write(new File(activity.getCacheDir(), "game.iso"), new byte[4096]);
        File target = new File(activity.getFilesDir(), "game");
        // nativeInstall returns null on success; the folder is also stored in prefs as
        // gameDirectory.
        assertNull(NativeBridge.INSTANCE.nativeInstall(source.getPath(), target.getPath()));
        activity.prefs.setGameDirectory(target.getAbsolutePath());
        return target;
    }

    private Intent next(MainActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startShowsStatusButtonsAndWritesTheBootTrail() {
        MainActivity activity = start();
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashLogHandler);
        assertTrue(new File(activity.getFilesDir(), "boot-trail-launcher.txt").exists());
        // The status holds two lines: install state first, engine state second.
        assertEquals("Game not installed.\nNative engine loaded.", activity.status.getText().toString());
        assertEquals("Play", activity.play.getText().toString());
        assertTrue(activity.nativeLoaded);
    }

    @Test
    public void playWithoutAGameOpensTheInstallScreenWithAFoundImage() throws Exception {
        // The image sits in the public Downloads folder and is sized to 500000001 bytes with
        // setLength, without writing the bytes. Play with no game installed passes it to
        // InstallActivity as initial_path with auto_start.
        File image = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "game.iso");
        image.getParentFile().mkdirs();
        try (RandomAccessFile file = new RandomAccessFile(image, "rw")) {
            file.setLength(500_000_001L);
        }
        MainActivity activity = start();
        activity.play.performClick();
        Intent intent = next(activity);
        assertEquals(InstallActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(image.getAbsolutePath(), intent.getStringExtra("initial_path"));
        assertTrue(intent.getBooleanExtra("auto_start", false));
        // The file is in shared storage rather than app storage, so it is removed here.
        image.delete();
    }

    @Test
    public void theStatusFollowsAnInstallWhenTheLauncherReturns() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        installGame(controller.get());
        // Cycling the controller makes the launcher refresh its status after the install done
        // behind it.
        controller.pause().stop().restart().start().resume();
        assertEquals("Game installed.\nNative engine loaded.", controller.get().status.getText().toString());
    }

    @Test
    public void playWithAGameWarnsAboutThePadOnceThenStartsTheGame() throws Exception {
        MainActivity activity = start();
        installGame(activity);
        // The first play shows pad_warning_body. Confirming starts GameActivity and stores
        // seenPadWarning, so the second play starts the game without asking.
        activity.play.performClick();
        AlertDialog warning = dialog();
        assertEquals(activity.getString(R.string.pad_warning_body), message(warning));
        TestSupport.click(warning, DialogInterface.BUTTON_POSITIVE);
        assertEquals(GameActivity.class.getName(), next(activity).getComponent().getClassName());
        activity.play.performClick();
        assertEquals(GameActivity.class.getName(), next(activity).getComponent().getClassName());
        assertTrue(activity.prefs.prefs.getBoolean("seenPadWarning", false));
    }

    @Test
    public void menuButtonsOpenTheirScreens() {
        MainActivity activity = start();
        activity.installButton.performClick();
        assertEquals(InstallActivity.class.getName(), next(activity).getComponent().getClassName());
        // In this state the install button and play button are drawn in different text colours.
        assertNotEquals(activity.play.getCurrentTextColor(), activity.installButton.getCurrentTextColor());
        activity.settingsButton.performClick();
        assertEquals(SettingsActivity.class.getName(), next(activity).getComponent().getClassName());
        activity.driverButton.performClick();
        assertEquals(DriverActivity.class.getName(), next(activity).getComponent().getClassName());
        // modsButton opens SettingsActivity on tab 3 through the "mw2.tab" extra.
        activity.modsButton.performClick();
        Intent help = next(activity);
        assertEquals(SettingsActivity.class.getName(), help.getComponent().getClassName());
        assertEquals(3, help.getIntExtra("mw2.tab", 0));
        // tu6Button opens an ACTION_VIEW intent whose URL ends in "/releases".
        activity.tu6Button.performClick();
        Intent release = next(activity);
        assertEquals(Intent.ACTION_VIEW, release.getAction());
        assertTrue(release.getDataString().endsWith("/releases"));
        // otherAppButton writes dlg_play_no_game (with "MW2") into detailsText instead of starting
        // anything.
        activity.otherAppButton.performClick();
        assertEquals(activity.getString(R.string.dlg_play_no_game, "MW2"), activity.detailsText.getText().toString());
        activity.quitButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void diagnosticsCountAndGroupTheLastRun() throws Exception {
        MainActivity activity = start();
        // Only lines after the last "===== new run" marker count, giving two [E] and one [w]; "old
        // failure" is left out. The two load errors differ only in their hex value, so they merge
        // into one group shown with the first text and "×2".
        String log = "===== new run 1\n[E] old failure\n===== new run 2\n[E] load 0x1f failed\n[E] load 0x2a failed\n[w] slow frame\n[i] ready\n";
        TestSupport.write(new File(activity.getFilesDir(), "game.log"), log.getBytes());
        activity.diagnosticsButton.performClick();
        String report = activity.detailsText.getText().toString();
        assertTrue(report, report.contains(activity.getString(R.string.diag_errors_warnings, 2, 1)));
        assertTrue(report, report.contains("[E] load 0x1f failed  ×2"));
        assertFalse(report, report.contains("old failure"));
        // Each [w] line is 240 characters ("[w] " plus 236), and with three of them the report
        // must not contain "...\n".
        String longLine = "[w] " + "x".repeat(236) + "\n";
        TestSupport.write(new File(activity.getFilesDir(), "game.log"), longLine.repeat(3).getBytes());
        activity.diagnosticsButton.performClick();
        report = activity.detailsText.getText().toString();
        assertFalse(report, report.contains("...\n"));
    }

    @Test
    public void aCrashReportCanBeViewedSharedAndDeleted() throws Exception {
        // A leftover last-crash-launcher.txt makes every new launcher offer the report on start.
        // Positive shows it, neutral shares it through a chooser carrying the text, and negative
        // deletes the file.
        File crash = TestSupport.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), "last-crash-launcher.txt"),
                "java.lang.IllegalStateException: boom".getBytes());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        AlertDialog offer = dialog();
        TestSupport.click(offer, DialogInterface.BUTTON_POSITIVE);
        AlertDialog report = dialog();
        assertNotNull(report);
        assertTrue(shadowOf(report).getView() != null);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.click(dialog(), DialogInterface.BUTTON_NEUTRAL);
        Intent share = next(activity);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("boom"));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.click(dialog(), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(crash.exists());
    }

    @Test
    public void checkForUpdatesOffersANewerMatchingReleaseOnly() throws Exception {
        MainActivity activity = start();
        File list = new File(activity.getCacheDir(), "releases.json");
        // %d becomes the APK versionCode in the release body: 5 counts as newer and is offered, 0
        // does not.
        String release = "[{\"draft\":false,\"tag_name\":\"v2\",\"html_url\":\"https://example.invalid/v2\","
                + "\"body\":\"APK versionCode: %d\",\"assets\":[{\"name\":\"campaign.apk\",\"browser_download_url\":\"https://example.invalid/c.apk\"}]}]";
        TestSupport.write(list, String.format(release, 5).getBytes());
        // The local server stops in finally so no later step or test reaches it; the check after
        // it must still end in no_update.
        releases.ReleasesServer.serve(list);
        try {
            activity.updatesButton.performClick();
            TestSupport.until(() -> dialog() != null && shadowOf(dialog()).getTitle() != null
                    && shadowOf(dialog()).getTitle().toString().equals(activity.getString(R.string.update_title, "v2")));
            AlertDialog offer = dialog();
            TestSupport.click(offer, DialogInterface.BUTTON_POSITIVE);
            // Without permission to install packages, accepting opens the unknown-sources settings
            // screen and keeps the update pending through hasUpdate().
            assertEquals("android.settings.MANAGE_UNKNOWN_APP_SOURCES", next(activity).getAction());
            assertTrue(activity.hasUpdate());
            shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
            // Once installs are allowed, onResume starts the download and sets apkDownloadId; the
            // completion broadcast for that id resets it to -1.
            activity.onResume();
            assertTrue(activity.apkDownloadId != -1L);
            activity.sendBroadcast(new Intent(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                    .putExtra(android.app.DownloadManager.EXTRA_DOWNLOAD_ID, activity.apkDownloadId));
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals(-1L, activity.apkDownloadId);
            // The neutral button stores the tag in seenUpdateTag, so the same tag on the next
            // check gives no_update.
            TestSupport.click(offer, DialogInterface.BUTTON_NEUTRAL);
            assertEquals("v2", activity.prefs.prefs.getString("seenUpdateTag", ""));
            activity.updatesButton.performClick();
            TestSupport.until(() -> dialog() != offer && activity.getString(R.string.no_update).equals(message(dialog())));
            // With versionCode 0 and the prefs cleared, nothing is newer and the answer is still
            // no_update.
            TestSupport.write(list, String.format(release, 0).getBytes());
            activity.prefs.prefs.edit().clear().apply();
            AlertDialog before = dialog();
            activity.updatesButton.performClick();
            TestSupport.until(() -> dialog() != before && activity.getString(R.string.no_update).equals(message(dialog())));
        } finally {
            releases.ReleasesServer.stop();
        }
        AlertDialog last = dialog();
        activity.updatesButton.performClick();
        TestSupport.until(() -> dialog() != last && activity.getString(R.string.no_update).equals(message(dialog())));
    }

    @Test
    public void autoLaunchIsStoredAndGoesStraightToTheGame() throws Exception {
        MainActivity activity = start();
        installGame(activity);
        ((android.widget.Switch) activity.findViewById(R.id.autoLaunch)).setChecked(true);
        activity.prefs.prefs.edit().putBoolean("seenPadWarning", true).apply();
        assertTrue(activity.prefs.prefs.getBoolean("autoLaunch", false));
        MainActivity again = start();
        assertEquals(GameActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
