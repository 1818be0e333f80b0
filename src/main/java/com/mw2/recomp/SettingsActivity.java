/*
 * Builds the settings screen from stored preferences. Five tab buttons switch between matching
 * panels, seven sliders map stored values to track positions, ten switches and two text fields
 * write back through listeners, and storage buttons clear files. Each control is first set from
 * PrefsStore and then given a listener whose code names what it edits. The tab to open comes from
 * the mw2.tab intent extra, and the storage summary is computed on a background thread from the
 * lists that storedFiles and cacheFiles return.
 */
package com.mw2.recomp;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import androidx.activity.result.contract.ActivityResultContracts;

import R.ActivityClickListener;
import R.CacheClearListener;
import R.PrefsStore;
import R.SeekBarListener;
import R.SeekBarValueListener;
import R.SettingsClickListener;
import R.SettingsPrefListener;
import R.SettingsTextWatcher;
import R.SettingsToggleListener;

import app.activityresult.ActivityResultLauncherImpl;
import app.result.ActivityResultHandler;
import app.tasks.UiTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

/** Settings in tabs: graphics, controls, storage and mods, help, network. */
public final class SettingsActivity extends AppCompatActivity {
    public static int STATE;
    /**
     * TABS and PANELS are parallel arrays: entry i of each belongs to the same tab, and
     * handleClick depends on both having the same length.
     */
    private static final int[] TABS = {R.id.tabGraphics, R.id.tabControls, R.id.tabStorage, R.id.tabHelp, R.id.tabNetwork};
    private static final int[] PANELS = {R.id.panelGraphics, R.id.panelControls, R.id.panelStorage, R.id.panelHelp, R.id.panelNetwork};
    public PrefsStore prefs;
    /**
     * Created as a field initializer, so registration happens during construction, before onCreate
     * runs.
     */
    public final ActivityResultLauncherImpl browserLauncher = registerForResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this, 2));
    /**
     * After handleClick this is always an index within 0..4.
     */
    public int currentTab;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        prefs = new PrefsStore(this);
        setTitle(R.string.settings_title);
        for (int i = 0; i < TABS.length; i++) {
            // Each tab's listener gets that tab's index, so tab i opens panel i.
            findViewById(TABS[i]).setOnClickListener(new SettingsClickListener(this, i));
        }
        float lookSmoothing = prefs.prefs.getFloat("lookSmoothing", 0f);
        float resolution = prefs.prefs.getFloat("resolutionScale", 0.7f);
        // Smoothing is stored as a fraction: 0.25 becomes position 25, and the 0..90 track matches
        // stored values 0.0 to 0.9.
        slider(R.id.smoothingBar, 90, MathKt.roundToInt(lookSmoothing * 100f), new SeekBarValueListener(0, text(R.id.smoothingLabel), this));
        // Offset by 35: the default 0.7 gives 70 - 35 = 35, and a stored 1.0 gives the end
        // position 65.
        slider(R.id.resolutionBar, 65, MathKt.roundToInt(resolution * 100f) - 35, new SeekBarValueListener(1, text(R.id.resolutionLabel), this));
        // Positions 0..2 stand for render scales 1..3, so the default 1 is position 0.
        slider(R.id.renderScaleBar, 2, prefs.prefs.getInt("renderScale", 1) - 1, new SeekBarValueListener(2, text(R.id.renderScaleLabel), this));
        // Field of view is offset by 65: the default 85 is position 20, and a stored 110 is the
        // end position 45.
        slider(R.id.fovBar, 45, prefs.prefs.getInt("fov", 85) - 65, new SeekBarValueListener(3, text(R.id.fovLabel), this));
        // Steps of 128 MB with integer division: 384 gives 3, 200 gives 1, and the default 0 gives
        // 0.
        slider(R.id.textureBar, 16, prefs.prefs.getInt("textureBudgetMB", 0) / 128, new SeekBarValueListener(4, text(R.id.textureLabel), this));
        // Offset by 0.2 and counted in tenths: the default 1.0 gives round(0.8 * 10) = 8, and a
        // stored 4.0 gives the end position 38.
        slider(R.id.lookXBar, 38, MathKt.roundToInt((prefs.prefs.getFloat("lookX", 1f) - 0.2f) * 10f),
                new SeekBarListener(text(R.id.lookXLabel), new SettingsPrefListener(this, 11), new SettingsPrefListener(this, 12)));
        // Uses the same mapping as lookX; X uses listener codes 11 and 12, and Y uses 13 and 14.
        slider(R.id.lookYBar, 38, MathKt.roundToInt((prefs.prefs.getFloat("lookY", 1f) - 0.2f) * 10f),
                new SeekBarListener(text(R.id.lookYLabel), new SettingsPrefListener(this, 13), new SettingsPrefListener(this, 14)));
        // switches, keys and defaults are parallel arrays of ten, and index i is also the
        // SettingsPrefListener code, so all four must stay in the same order.
        int[] switches = {R.id.multisampling, R.id.prefer60Hz, R.id.prewarmAllShaders, R.id.showStats, R.id.audio,
                R.id.touchControls, R.id.gamepad, R.id.lanAccept, R.id.vibration, R.id.lookInvert};
        String[] keys = {"multisampling", "prefer60Hz", "prewarmAllShaders", "showStats", "audio", "touchControls",
                "gamepad", "lanAccept", "vibration", "lookInvert"};
        boolean[] defaults = {false, false, false, true, true, true, true, true, true, false};
        for (int i = 0; i < switches.length; i++) {
            Switch toggle = findViewById(switches[i]);
            toggle.setChecked(prefs.prefs.getBoolean(keys[i], defaults[i]));
            toggle.setOnCheckedChangeListener(new SettingsToggleListener(2, new SettingsPrefListener(this, i)));
        }
        EditText lanIface = findViewById(R.id.lanIface);
        lanIface.setText(prefs.prefs.getString("lanIface", ""));
        lanIface.addTextChangedListener(new SettingsTextWatcher(this, 0));
        EditText playerName = findViewById(R.id.playerName);
        playerName.setText(prefs.prefs.getString("playerName", ""));
        playerName.addTextChangedListener(new SettingsTextWatcher(this, 1));
        TextView storage = text(R.id.storageLabel);
        ((Button) findViewById(R.id.clearGame)).setOnClickListener(new CacheClearListener(0, storage, this));
        ((Button) findViewById(R.id.clearCache)).setOnClickListener(new CacheClearListener(1, storage, this));
        ((Button) findViewById(R.id.clearLogs)).setOnClickListener(new CacheClearListener(storage, this));
        ((Button) findViewById(R.id.modsButton)).setOnClickListener(new ActivityClickListener(2, this));
        // Filled in the background, so the label keeps its layout text until that thread finishes.
        updateCacheLabel(storage);
        // Opens the tab the caller asked for, or tab 0 when the extra is absent.
        handleClick(getIntent().getIntExtra("mw2.tab", 0));
    }

    private TextView text(int id) {
        return findViewById(id);
    }

    /** A slider with its stored position; its label is filled without storing anything. */
    private void slider(int id, int max, int progress, SeekBar.OnSeekBarChangeListener listener) {
        SeekBar bar = findViewById(id);
        bar.setMax(max);
        bar.setOnSeekBarChangeListener(listener);
        // coerceIn clamps stored values that fall outside the track: a stored fov of 120 gives 55,
        // which is shown as 45.
        bar.setProgress(RangesKt.coerceIn(progress, 0, max));
        // Called directly because SeekBar sends no callback when setProgress leaves the value
        // unchanged, as with position 0 on a new bar; without this call that label would not be
        // filled.
        listener.onProgressChanged(bar, bar.getProgress(), false);
    }

    /** Shows tab i and hides the others. */
    public final void handleClick(int i) {
        // Out-of-range requests are clamped: 7 opens the network tab at index 4, and -1 opens
        // index 0.
        currentTab = RangesKt.coerceIn(i, 0, PANELS.length - 1);
        for (int p = 0; p < PANELS.length; p++) {
            findViewById(PANELS[p]).setVisibility(p == currentTab ? android.view.View.VISIBLE : android.view.View.GONE);
            findViewById(TABS[p]).setSelected(p == currentTab);
        }
    }

    public final String textureBudgetLabel(int i) {
        // Position 0 shows the automatic label; any other position shows i * 128, so 3 shows 384
        // MB.
        return i == 0 ? getString(R.string.texture_budget_auto) : getString(R.string.texture_budget_mb, i * 128);
    }

    /** Refills the storage summary off the main thread. */
    public final void updateCacheLabel(TextView label) {
        // Summing sizes may visit many files, so it runs on a named thread; UiTask code 3 carries
        // the label to fill.
        new Thread(new UiTask(this, 3, label), "storage-summary").start();
    }

    /** Files the app keeps for installs: imported images and the title-update package. */
    public final List storedFiles() {
        File external = getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable, so the internal
        // files folder is used instead.
        File base = external != null ? external : getFilesDir();
        ArrayList files = new ArrayList();
        // listFiles returns null when the import folder is missing, and then no imported files are
        // added.
        File[] imported = new File(base, "import").listFiles();
        if (imported != null) {
            for (File file : imported) {
                files.add(file);
            }
        }
        // Added whether or not the file exists, so callers always get its path.
        files.add(new File(base, "tu6.pkg"));
        return files;
    }

    /** What the clear-cache button removes: the stored files and the cache folder's files. */
    public final List cacheFiles() {
        // storedFiles builds a new list on each call, so adding to it changes no shared state.
        List files = storedFiles();
        // Only the top-level entries of the cache folder are listed; a subfolder counts as one
        // File.
        File[] cached = getCacheDir().listFiles();
        if (cached != null) {
            for (File file : cached) {
                files.add(file);
            }
        }
        return files;
    }

    /** Bytes under a folder, 0 when it is missing. */
    public static long directorySize(File file) {
        // A plain file returns its own length. A missing path is not a file and lists as null, so
        // it adds 0.
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Recurses into each child: a folder holding a 10-byte file and a subfolder with a
                // 5-byte file totals 15.
                total += directorySize(child);
            }
        }
        return total;
    }
}
