/*
 * Runs the launcher screen. onCreate gives each of ten buttons a MainButtonListener with its own
 * action code and reads the auto-launch switch from PrefsStore. It then either offers the saved
 * crash log or, when auto-launch is on and the game is installed, starts the game at once. Engine
 * state is read from NativeBridge once per creation and reused by gameInstalled and by the status
 * line that onResume refreshes. Update installs go through DownloadManager: installApk enqueues
 * the download and registers a single completion receiver, which onDestroy unregisters.
 */
package com.mw2.recomp;

import android.app.DownloadManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;

import R.CrashTrail;
import R.DownloadCompleteReceiver;
import R.IsoFileFilter;
import R.MainButtonListener;
import R.MainDialogClickListener;
import R.PrefsStore;
import R.SettingsToggleListener;

import org.lorvolin.port135129.Entry;

import java.io.File;

import kotlin.Pair;

/** The launcher: play, install, settings, driver, diagnostics, updates and help. */
public final class MainActivity extends AppCompatActivity {
    public static int initMarker;
    public PrefsStore prefs;
    public boolean nativeLoaded;
    public TextView status;
    public TextView detailsTitle;
    public TextView detailsText;
    public Button play, installButton, modsButton, tu6Button, updatesButton, quitButton, otherAppButton, settingsButton, diagnosticsButton, driverButton;
    public Button selected;
    /**
     * Holds -1 until installApk enqueues a download; each later call overwrites it with the newest
     * download id.
     */
    public long apkDownloadId = -1L;
    public String pendingApkPath;
    public File pendingInstallFile;
    public DownloadCompleteReceiver apkReceiver;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        prefs = new PrefsStore(this);
        // Read once here. If the library failed to load, this flag makes every later native call
        // in this class be skipped.
        nativeLoaded = NativeBridge.INSTANCE.isLoaded();
        status = findViewById(R.id.status);
        detailsTitle = findViewById(R.id.detailsTitle);
        detailsText = findViewById(R.id.detailsText);
        // The action code belongs to the button, not to the order of these calls, so moving a line
        // does not change what a button does.
        play = button(R.id.play, 6);
        installButton = button(R.id.installButton, 8);
        modsButton = button(R.id.modsButton, 2);
        tu6Button = button(R.id.tu6Button, 3);
        updatesButton = button(R.id.updatesButton, 4);
        quitButton = button(R.id.quitButton, 5);
        otherAppButton = button(R.id.otherAppButton, 7);
        settingsButton = button(R.id.settingsButton, 0);
        diagnosticsButton = button(R.id.diagnosticsButton, 1);
        driverButton = button(R.id.driverButton, 9);
        Switch autoLaunch = findViewById(R.id.autoLaunch);
        // A key that was never written reads as false, so a fresh install does not auto-launch.
        autoLaunch.setChecked(prefs.prefs.getBoolean("autoLaunch", false));
        autoLaunch.setOnCheckedChangeListener(new SettingsToggleListener(1, this));
        // Looked up only at creation, so an image copied into Downloads later is not seen until
        // the activity is created again.
        pendingInstallFile = findInstallImage();
        Entry.show(this);
        File crash = new File(getFilesDir(), CrashTrail.crashLogName());
        // A crash log in the internal files folder takes precedence: the dialog is shown and
        // auto-launch is skipped for this start, so a crash at launch does not restart straight
        // into the game.
        if (crash.exists()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.crash_title);
            builder.setMessage(R.string.crash_body);
            // The positive, neutral and negative buttons carry listener codes 4, 5 and 3, matching
            // the view, share and delete labels.
            builder.setPositiveButton(R.string.crash_view, new MainDialogClickListener(this, 4));
            builder.P.mNeutralButtonText = getText(R.string.crash_share);
            builder.P.mNeutralButtonListener = new MainDialogClickListener(this, 5);
            builder.setNegativeButton(R.string.crash_delete, new MainDialogClickListener(this, 3));
            builder.show();
        } else if (prefs.prefs.getBoolean("autoLaunch", false) && gameInstalled()) {
            launchGame();
        }
    }

    /**
     * Finds the view and attaches a MainButtonListener holding this activity and the action code.
     */
    private Button button(int id, int action) {
        Button button = findViewById(id);
        button.setOnClickListener(new MainButtonListener(this, action));
        return button;
    }

    private boolean gameInstalled() {
        String folder = prefs.getGameDirectory();
        try {
            // Short-circuits, so an empty folder or an unloaded engine returns false without a
            // native call; for example, folder "" never reaches nativeGameInstalled.
            return folder.length() > 0 && nativeLoaded && NativeBridge.INSTANCE.nativeGameInstalled(folder);
        } catch (Throwable e) {
            return false;
        }
    }

    /** A game image in the Download folder, if one is there. */
    private File findInstallImage() {
        File[] images = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).listFiles(new IsoFileFilter(false));
        // listFiles returns null when Downloads is missing or unreadable; that case and an empty
        // result both give null. With several matches, the first in listFiles order wins, and that
        // order is not sorted.
        return images != null && images.length > 0 ? images[0] : null;
    }

    /**
     * Keeps at most one button selected by clearing the previous one before marking the new one.
     */
    public final void selectButton(Button button) {
        if (selected != null) {
            selected.setSelected(false);
        }
        selected = button;
        button.setSelected(true);
    }

    /**
     * Resets the size to 14 because showReport may have left a different size.
     */
    public final void showDetails(String title, String body) {
        detailsTitle.setText(title);
        detailsText.setTextSize(14f);
        detailsText.setText(body);
    }

    /**
     * Changes only the body and its size; the title from the last showDetails stays.
     */
    public final void showReport(String body, float textSize) {
        detailsText.setTextSize(textSize);
        detailsText.setText(body);
    }

    public final void showTextDialog(String text, float textSize) {
        TextView view = new TextView(this);
        view.setTextSize(textSize);
        view.setTextIsSelectable(true);
        view.setText(text);
        // The ScrollView lets long text scroll inside the dialog, and the selectable TextView
        // allows copying.
        ScrollView scroll = new ScrollView(this);
        scroll.addView(view);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.P.mView = scroll;
        builder.setPositiveButton(R.string.ok, null);
        builder.show();
    }

    public final void shareText(String text) {
        // Sends plain text through a chooser, so the user picks the receiving app each time.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(send, getString(R.string.share)));
    }

    public final void openUrl(String url) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Throwable e) {
            showDetails(getString(R.string.open_failed), url);
        }
    }

    public final void openFallback(String path) {
        openUrl(path);
    }

    /** Downloads the update APK; DownloadCompleteReceiver 1 opens the installer when it is done. */
    public final void installApk(String url) {
        // Cleared first, so onResume does not start this download again.
        pendingApkPath = null;
        DownloadManager manager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        // The file goes into this app's own external files folder under Downloads as update.apk,
        // so no storage permission is needed.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setMimeType("application/vnd.android.package-archive")
                .setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, "update.apk");
        apkDownloadId = manager.enqueue(request);
        // Registered at most once per activity however many downloads start; onDestroy unregisters
        // it.
        if (apkReceiver == null) {
            apkReceiver = new DownloadCompleteReceiver(1, this);
            // ContextCompat supplies the export flag that newer Android versions require for
            // receivers registered at runtime.
            ContextCompat.registerReceiver(this, apkReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), ContextCompat.RECEIVER_EXPORTED);
        }
    }

    /** An update download was offered and is waiting for the install permission. */
    public final boolean hasUpdate() {
        return pendingApkPath != null;
    }

    /** Package and label of another installed build of this launcher, or null. */
    public final Pair<String, String> findOtherApp() {
        PackageManager pm = getPackageManager();
        // Cuts at the first .mp or .tu6: com.mw2.recomp.mp gives com.mw2.recomp, which then
        // matches both com.mw2.recomp and com.mw2.recomp.tu6.
        String base = getPackageName().split("\\.(mp|tu6)")[0];
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            // Returns the first other package with that prefix, in the order PackageManager lists
            // them; if none matches, the loop ends and null is returned.
            if (info.packageName.startsWith(base) && !info.packageName.equals(getPackageName())) {
                return new Pair<>(info.packageName, pm.getApplicationLabel(info).toString());
            }
        }
        return null;
    }

    /**
     * These three flags come from the package name alone: com.mw2.recomp.mp is MW2 and
     * multiplayer, com.mw2.recomp.tu6 is MW2 and TU6.
     */
    public final boolean isMw2() {
        return !getPackageName().contains("mw3");
    }

    public final boolean isMultiplayer() {
        return getPackageName().contains(".mp");
    }

    public final boolean isTu6() {
        return getPackageName().endsWith(".tu6");
    }

    /** Starts the game, after the one-time gamepad warning. */
    public final void launchGame() {
        // Once seenPadWarning is stored as true, the game starts directly with no dialog.
        if (prefs.prefs.getBoolean("seenPadWarning", false)) {
            startActivity(new Intent(this, GameActivity.class));
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.pad_warning_title);
        builder.setMessage(R.string.pad_warning_body);
        // Continue goes to MainDialogClickListener code 2; Cancel only closes the dialog.
        builder.setPositiveButton(R.string.continue_text, new MainDialogClickListener(this, 2));
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    /**
     * Back on the launcher (also from an install): the status shows the current state. Back from
     * the unknown-sources settings: the kept update installs once it is allowed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Recomputed on every resume, so returning from an install or from another screen
        // refreshes both status lines.
        status.setText(getString(gameInstalled() ? R.string.status_installed : R.string.status_not_installed)
                + "\n" + getString(nativeLoaded ? R.string.status_engine_loaded : R.string.status_engine_missing));
        // installApk clears pendingApkPath, so this retry runs at most once for each offered
        // update.
        if (pendingApkPath != null && getPackageManager().canRequestPackageInstalls()) {
            installApk(pendingApkPath);
        }
    }

    @Override
    protected void onDestroy() {
        if (apkReceiver != null) {
            // The check is needed because unregistering a receiver that was never registered
            // throws IllegalArgumentException.
            unregisterReceiver(apkReceiver);
        }
        super.onDestroy();
    }
}
