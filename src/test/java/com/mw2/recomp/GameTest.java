/*
 * Robolectric tests for GameActivity, which drives the native engine through
 * NativeBridge.INSTANCE. The engine's log tail, read with nativeLogTail, records each command the
 * activity sends: start, surface size, pause state, console lines, pad state, LAN join and stop.
 * start() builds the activity and forces a 1000x500 layout. menu() opens the in-game menu from the
 * menu button and picks an entry by index, then idles the main looper so the work the click posted
 * has run. Log checks are substring or suffix checks on that tail, so lines from earlier steps
 * stay visible.
 */
package com.mw2.recomp;

import static com.mw2.recomp.TestSupport.dialog;
import static com.mw2.recomp.TestSupport.message;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import R.GameSurfaceCallback;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    static GameActivity start() {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Measuring with EXACTLY specs and laying out at 0,0 to 1000,500 gives the root definite
        // bounds before tests touch the surface or HUD views.
        activity.root.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        activity.root.layout(0, 0, 1000, 500);
        return activity;
    }

    static String log() {
        return NativeBridge.INSTANCE.nativeLogTail();
    }

    /** Opens the in-game menu and picks entry i (0 is the console, then GameMenuAction kinds 1 to 10). */
    static void menu(GameActivity activity, int i) {
        activity.menuButton.performClick();
        AlertDialog menu = dialog();
        shadowOf(menu).clickOnItem(i);
        // The item click posts its work to the main thread; idling runs it before the caller
        // inspects dialogs, views or the log.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean logEndsWith(String line) {
        // trim() drops trailing whitespace, so endsWith compares against the last logged line
        // itself.
        return log().trim().endsWith(line);
    }

    @Test
    public void startRunsTheEngineOnTheGameFolderAndScalesTheSurface() {
        // These values are in the "mw2" preferences before the activity is created, so start()
        // launches the engine with them.
        RuntimeEnvironment.getApplication().getSharedPreferences("mw2", 0).edit()
                .putString("gameDirectory", "/data/game/mw2").putString("driverDirectory", "/drivers/t").putString("driverLibrary", "vk.so")
                .putFloat("resolutionScale", 0.5f).apply();
        GameActivity activity = start();
        assertTrue(activity.gameRunning);
        // The saves folder is a "saves" sibling of the game folder (/data/game/mw2 gives
        // /data/game/saves), and the driver path is the driver directory joined with the library
        // name.
        assertTrue(log(), log().contains("start game=/data/game/mw2 saves=/data/game/saves driver=/drivers/t/vk.so"));
        // The surface callback is built directly around the activity and fed a 500x250 size; the
        // log must then end with that size and "scale 1".
        new GameSurfaceCallback(activity).surfaceChanged(activity.surfaceView.getHolder(), 0, 500, 250);
        assertTrue(logEndsWith("surface 500x250 scale 1"));
        // Advancing the main looper clock by two seconds lets a delayed console command ("cg_fov
        // 85") reach the engine.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(log(), log().contains("console: cg_fov 85"));
    }

    @Test
    public void theHudShowsStatsAndExpandsOnATap() {
        GameActivity activity = start();
        // One second of looper time lets the stats update write an FPS line into the compact HUD
        // text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.statsText.getText().toString().contains("FPS"));
        // A tap on the compact stats shows the expanded card; a tap on the card hides it and
        // brings the compact stats back.
        activity.statsText.performClick();
        assertEquals(View.VISIBLE, activity.hudExpandedCard.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.hudExpandedText.getText().toString().contains("Device: Stand-in engine"));
        activity.hudExpandedCard.performClick();
        assertEquals(View.GONE, activity.hudExpandedCard.getVisibility());
        assertEquals(View.VISIBLE, activity.statsText.getVisibility());
        // With showStats false, a freshly started activity hides the whole HUD container.
        RuntimeEnvironment.getApplication().getSharedPreferences("mw2", 0).edit().putBoolean("showStats", false).apply();
        assertEquals(View.GONE, start().hudContainer.getVisibility());
    }

    @Test
    public void engineMessagesReachTheHudTheNoticeAndTheVibrator() {
        GameActivity activity = start();
        // The status text is applied on the main looper, so idling comes before reading statsText.
        activity.onStatus("shaders ready");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("shaders ready", activity.statsText.getText().toString());
        // The status "No Vulkan device" also raises a dialog titled "Renderer Notice".
        activity.onStatus("No Vulkan device");
        assertEquals("Renderer Notice", shadowOf(dialog()).getTitle().toString());
        Vibrator vibrator = activity.getSystemService(Vibrator.class);
        // onRumble with 30000, 65535 and 100 starts the vibrator while the "vibration" preference
        // is on. After cancel() and with the preference false, the same call leaves it idle.
        activity.onRumble(30000, 65535, 100);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(vibrator).isVibrating());
        vibrator.cancel();
        activity.prefs.prefs.edit().putBoolean("vibration", false).apply();
        activity.onRumble(30000, 65535, 100);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void theMenuPausesRunsConsoleCommandsAndTogglesAndResumesOnDismiss() {
        GameActivity activity = start();
        // Entry 0 opens the console dialog, and the engine is paused ("paused 1") while the dialog
        // is up.
        menu(activity, 0);
        assertTrue(log(), log().contains("paused 1"));
        AlertDialog console = dialog();
        EditText field = (EditText) ((LinearLayout) shadowOf(console).getView()).getChildAt(0);
        // Input of only spaces is not sent, so no "console:" line followed by spaces appears.
        field.setText("  ");
        TestSupport.click(console, DialogInterface.BUTTON_POSITIVE);
        assertFalse(log().contains("console:  "));
        menu(activity, 0);
        AlertDialog again = dialog();
        ((EditText) ((LinearLayout) shadowOf(again).getView()).getChildAt(0)).setText("god");
        TestSupport.click(again, DialogInterface.BUTTON_POSITIVE);
        // Submitting "god" sends it as a console line, and closing the dialog resumes the engine
        // ("paused 0").
        assertTrue(log(), log().contains("console: god"));
        assertTrue(log(), log().contains("paused 0"));

        // Entries 8, 9 and 10 toggle the touch overlay, gamepad input (stored in prefs and logged
        // as "pads disabled") and the HUD container.
        menu(activity, 8);
        assertEquals(View.GONE, activity.overlay.getVisibility());
        menu(activity, 9);
        assertFalse(activity.prefs.isGamepadEnabled());
        assertTrue(log(), log().contains("pads disabled"));
        menu(activity, 10);
        assertEquals(View.GONE, activity.hudContainer.getVisibility());
        menu(activity, 3);
        assertTrue(logEndsWith("invite friends") || log().contains("invite friends"));
    }

    @Test
    public void lanJoinListsPeersOrSaysThereAreNone() throws Exception {
        // The environment variable MW2_STUB_LAN_PEERS names the peer list file. With the file
        // deleted, entry 4 shows the lan_no_peers message.
        File peers = new File(System.getenv("MW2_STUB_LAN_PEERS"));
        peers.delete();
        GameActivity activity = start();
        menu(activity, 4);
        assertEquals(activity.getString(R.string.lan_no_peers), message(dialog()));
        // The blank line is skipped, so the picker holds two peers and index 1 is "Bravo host".
        TestSupport.write(peers, "Alpha host\n\nBravo host\n".getBytes());
        // The dialog still shown is kept, so assertNotSame can prove that entry 4 opened a new
        // picker instead of reusing it.
        AlertDialog none = dialog();
        menu(activity, 4);
        AlertDialog picker = dialog();
        assertNotSame(none, picker);
        shadowOf(picker).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(log(), log().contains("lan join: Bravo host"));
        peers.delete();
    }

    @Test
    public void quitSavesTheLayoutStopsTheEngineAndCloses() {
        GameActivity activity = start();
        // Entry 1 asks for confirmation. The positive button writes controls.json into the files
        // folder, logs "stop requested" and finishes the activity.
        menu(activity, 1);
        TestSupport.click(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(new File(activity.getFilesDir(), "controls.json").exists());
        assertTrue(log(), log().contains("stop requested"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAsksBeforeLeavingAndEndsLayoutEditingFirst() {
        GameActivity activity = start();
        // Entry 2 starts layout editing. The first back press only ends editing and shows the menu
        // button again; the second asks with exit_body, and confirming finishes the activity.
        menu(activity, 2);
        assertTrue(activity.overlay.getEditing());
        activity.onBackPressed();
        assertFalse(activity.overlay.getEditing());
        assertEquals(View.VISIBLE, activity.menuButton.getVisibility());
        activity.onBackPressed();
        AlertDialog exit = dialog();
        assertEquals(activity.getString(R.string.exit_body), message(exit));
        TestSupport.click(exit, DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        assertTrue(ShadowDialog.getShownDialogs().size() > 0);
    }
}
