/*
 * Drives SettingsActivity under Robolectric and checks that its widgets and the "mw2" shared
 * preferences stay in step in both directions. Stored values shape the widgets when the activity
 * starts, and changing a widget writes the value back. Each test seeds preferences or files before
 * start, acts through the views, then reads the result from preferences, the file system or the
 * storage label. Work the activity does off the main thread is awaited with TestSupport.until, and
 * dialogs are reached through TestSupport.dialog, so assertions run only after the main looper has
 * drained.
 */
package com.mw2.recomp;

import static com.mw2.recomp.TestSupport.dialog;
import static com.mw2.recomp.TestSupport.message;
import static com.mw2.recomp.TestSupport.until;
import static com.mw2.recomp.TestSupport.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Opens the same preferences file name the tests expect the activity to use, in private mode,
     * so values seeded before start and values read after an action are the activity's own.
     */
    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("mw2", 0);
    }

    private SettingsActivity start(Intent intent) {
        // setup() carries the activity through create, start and resume, so its listeners are
        // attached and its initial values bound before any view is touched.
        return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
    }

    private void drag(SettingsActivity activity, int id, int progress) {
        SeekBar bar = activity.findViewById(id);
        bar.setProgress(progress);
        // setProgress alone reports the change with fromUser false; calling the listener again
        // with true imitates a finger drag, so a listener that ignores programmatic changes still
        // stores the value.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, progress, true);
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void tabsShowOnePanelAndTheExtraOpensHelp() {
        // Tab index 3 in the mw2.tab extra is expected to open the help panel and hide the others.
        SettingsActivity activity = start(new Intent().putExtra("mw2.tab", 3));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.panelHelp).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.panelGraphics).getVisibility());
        activity.findViewById(R.id.tabControls).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.panelControls).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.panelHelp).getVisibility());
        // The selected tab is marked only by its text colour, so the newly chosen tab must differ
        // from the one it replaced.
        assertNotEquals(((TextView) activity.findViewById(R.id.tabHelp)).getCurrentTextColor(), ((TextView) activity.findViewById(R.id.tabControls)).getCurrentTextColor());
    }

    @Test
    public void controlsShowTheStoredValuesAndStoreWhatIsSet() {
        prefs().edit().putInt("fov", 100).putFloat("lookX", 2.0f).putBoolean("vibration", false).putString("playerName", "Soap").apply();
        SettingsActivity activity = start(new Intent());
        assertEquals("Field of view: 100°", text(activity, R.id.fovLabel));
        // A stored fov of 100 shows as progress 35, and dragging to 45 later stores 110, so the
        // bar is offset by 65 degrees in both directions.
        assertEquals(35, ((SeekBar) activity.findViewById(R.id.fovBar)).getProgress());
        assertEquals("Look X sensitivity: 2.0", text(activity, R.id.lookXLabel));
        assertFalse(((Switch) activity.findViewById(R.id.vibration)).isChecked());
        assertEquals("Soap", text(activity, R.id.playerName));
        assertEquals(100, prefs().getInt("fov", 0));

        drag(activity, R.id.smoothingBar, 45);
        drag(activity, R.id.resolutionBar, 65);
        drag(activity, R.id.renderScaleBar, 2);
        drag(activity, R.id.fovBar, 45);
        drag(activity, R.id.textureBar, 3);
        drag(activity, R.id.lookXBar, 8);
        drag(activity, R.id.lookYBar, 38);
        // Expected values from the drags above: smoothing 45 becomes 0.45, lookX 8 becomes 1.0 and
        // lookY 38 becomes 4.0, and both look pairs fit (progress + 2) / 10.
        assertEquals(0.45f, prefs().getFloat("lookSmoothing", 0), 1e-6);
        assertEquals(1.0f, prefs().getFloat("resolutionScale", 0), 1e-6);
        assertEquals(3, prefs().getInt("renderScale", 0));
        assertEquals(110, prefs().getInt("fov", 0));
        assertEquals(384, prefs().getInt("textureBudgetMB", 0));
        assertEquals("Texture budget: 384 MB", text(activity, R.id.textureLabel));
        assertEquals(1.0f, prefs().getFloat("lookX", 0), 1e-6);
        assertEquals(4.0f, prefs().getFloat("lookY", 0), 1e-6);

        int[] ids = {R.id.multisampling, R.id.prefer60Hz, R.id.prewarmAllShaders, R.id.showStats, R.id.audio,
                R.id.touchControls, R.id.gamepad, R.id.lanAccept, R.id.vibration, R.id.lookInvert};
        String[] keys = {"multisampling", "prefer60Hz", "prewarmAllShaders", "showStats", "audio", "touchControls",
                "gamepad", "lanAccept", "vibration", "lookInvert"};
        // Each switch is clicked once, and its key must then hold the opposite of the state it
        // showed. The old state is the fallback, so a key that was never written fails the check
        // rather than passing by default.
        for (int i = 0; i < ids.length; i++) {
            Switch toggle = activity.findViewById(ids[i]);
            boolean was = toggle.isChecked();
            toggle.performClick();
            assertEquals(keys[i], !was, prefs().getBoolean(keys[i], was));
        }
        ((EditText) activity.findViewById(R.id.lanIface)).setText("wlan0");
        ((EditText) activity.findViewById(R.id.playerName)).setText("ABCDEFGHIJKLMNOPQRS");
        assertEquals("wlan0", prefs().getString("lanIface", ""));
        // Nineteen characters are typed and only the first fifteen are expected back, so the
        // stored name is capped at that length.
        assertEquals("ABCDEFGHIJKLMNO", prefs().getString("playerName", ""));
    }

    @Test
    public void storageIsSummedAndEachClearButtonClears() throws Exception {
        SettingsActivity activity = start(new Intent());
        File external = activity.getExternalFilesDir(null);
        File game = write(new File(external, "game/main.ff"), new byte[2048]).getParentFile();
        prefs().edit().putString("gameDirectory", game.getAbsolutePath()).apply();
        File save = write(new File(external, "saves/mpdata"), new byte[1024]);
        File stored = write(new File(external, "import/a.iso"), new byte[512]);
        File log = write(new File(activity.getFilesDir(), "game.log"), new byte[100]);
        TextView label = activity.findViewById(R.id.storageLabel);
        activity.updateCacheLabel(label);
        // The label is filled in the background, so the wait polls for the saves line. Sizes use
        // decimal units: the 1024-byte save reads as 1.02 kB and the 2048-byte game file as 2.05
        // kB.
        until(() -> label.getText().toString().contains("Saves: 1.02 kB"));
        String summary = label.getText().toString();
        assertTrue(summary, summary.contains("Game: 2.05 kB") && summary.contains("Stored files: 512 B") && summary.contains("Logs: 100 B"));

        activity.findViewById(R.id.clearCache).performClick();
        // The file must be gone as soon as the click returns, while the label refresh is awaited
        // separately.
        assertFalse(stored.exists());
        until(() -> label.getText().toString().contains("Stored files: 0 B"));
        activity.findViewById(R.id.clearLogs).performClick();
        assertFalse(log.exists());
        until(() -> label.getText().toString().contains("Logs: 0 B"));
        activity.findViewById(R.id.clearGame).performClick();
        // Clearing the game setting waits for confirmation, and only the positive button empties
        // it.
        TestSupport.click(dialog(), DialogInterface.BUTTON_POSITIVE);
        // The fallback "x" makes sure the key now holds an empty string rather than being absent.
        assertEquals("", prefs().getString("gameDirectory", "x"));
        assertTrue(save.exists());
        activity.updateCacheLabel(label);
        until(() -> label.getText().toString().contains("Saves:"));
        // Even with the setting emptied, the refreshed summary must still report 2.05 kB for the
        // files under game/.
        assertTrue(label.getText().toString(), label.getText().toString().contains("Game: 2.05 kB"));
    }

    @Test
    public void modsCopyArchivesAndListRefusedFiles() throws Exception {
        SettingsActivity activity = start(new Intent());
        File game = new File(activity.getExternalFilesDir(null), "game");
        prefs().edit().putString("gameDirectory", game.getAbsolutePath()).apply();
        File mods = new File(activity.getCacheDir(), "mods");
        write(new File(mods, "maps.ff"), new byte[10]);
        write(new File(mods, "same.pak"), new byte[5]);
        write(new File(game, "same.pak"), new byte[5]);
        write(new File(mods, "trainer.exe"), new byte[1]);
        write(new File(mods, "notes.txt"), new byte[1]);
        activity.findViewById(R.id.modsButton).performClick();
        // The mods button opens FileBrowserActivity for a result, and the chosen folder comes back
        // in the path extra.
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(FileBrowserActivity.class.getName(), request.getComponent().getClassName());
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("path", mods.getAbsolutePath()));
        until(() -> dialog() != null);
        String summary = message(dialog());
        // Of the four files only maps.ff is copied. same.pak already exists in the game folder and
        // is skipped without being listed, while the .exe and .txt files are refused and listed
        // with their reasons.
        assertTrue(summary, summary.startsWith("1 files copied."));
        assertTrue(summary, summary.contains("trainer.exe (executables are never taken from a mod)"));
        assertTrue(summary, summary.contains("notes.txt (needs the CoD Xe plugin"));
        assertFalse(summary, summary.contains("same.pak"));
        assertEquals(10, new File(game, "maps.ff").length());

        File empty = new File(activity.getCacheDir(), "empty");
        empty.mkdirs();
        // The earlier dialog is kept so that the wait below ends only when a new dialog replaces
        // it. For an empty folder, that new dialog must show the mods_none string.
        android.app.AlertDialog first = dialog();
        activity.findViewById(R.id.modsButton).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("path", empty.getAbsolutePath()));
        until(() -> dialog() != first);
        assertEquals(activity.getString(R.string.mods_none), message(dialog()));
    }
}
