/*
 * Exercises GameActivity's touch overlay, its control editor and its gamepad input by feeding real
 * MotionEvent and KeyEvent objects. It then reads the pad state the game reports in the log text
 * from GameTest.log. Touch points come from each control's fractional position in the current
 * layout, scaled by the overlay's laid-out size, so taps follow the layout rather than fixed
 * pixels. Edit mode and the pad switch are reached through GameTest.menu entries 2 and 9. A new
 * GameActivity from GameTest.start picks up whatever layout and settings the previous one saved.
 */
package com.mw2.recomp;

import static com.mw2.recomp.GameTest.log;
import static com.mw2.recomp.GameTest.menu;
import static com.mw2.recomp.GameTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.input.InputManager;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import R.ControlElement;
import R.LayoutStore;

@RunWith(RobolectricTestRunner.class)
public class TouchControlsTest {
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now and the meta state is zero, giving a plain
        // single-pointer touch; the event is recycled once dispatched.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static String lastPad() {
        String[] lines = log().split("\n");
        for (int i = lines.length - 1; i >= 0; i--) {
            // The newest line that starts with "[i] pad 0 buttons" holds the current state of pad
            // slot 0. When there is none, the empty result makes every contains-check fail.
            if (lines[i].startsWith("[i] pad 0 buttons")) {
                return lines[i];
            }
        }
        return "";
    }

    private static float[] at(GameActivity activity, String id) {
        ControlElement element = activity.overlay.getLayout().findElement(id);
        // The fractions are scaled by the overlay's laid-out width and height, so on an overlay
        // not yet laid out every control maps to 0,0.
        return new float[]{element.xFrac * activity.overlay.getWidth(), element.yFrac * activity.overlay.getHeight()};
    }

    private static void tap(GameActivity activity, String id, int action) {
        float[] p = at(activity, id);
        touch(activity.overlay, action, p[0], p[1]);
    }

    @Test
    public void touchesDriveTheVirtualPad() {
        GameActivity activity = start();
        tap(activity, "a", MotionEvent.ACTION_DOWN);
        // Holding A sets bit 0x1000 with both triggers at 0. Below, d-pad up sets 0x0001, and a
        // pressed right trigger reads as a full 255.
        assertTrue(lastPad(), lastPad().contains("buttons=0x1000 lt=0 rt=0"));
        tap(activity, "a", MotionEvent.ACTION_UP);
        assertTrue(lastPad(), lastPad().contains("buttons=0x0000"));
        tap(activity, "rt", MotionEvent.ACTION_DOWN);
        assertTrue(lastPad(), lastPad().contains("rt=255"));
        tap(activity, "rt", MotionEvent.ACTION_UP);
        tap(activity, "up", MotionEvent.ACTION_DOWN);
        assertTrue(lastPad(), lastPad().contains("buttons=0x0001"));
        tap(activity, "up", MotionEvent.ACTION_UP);
        float[] stick = at(activity, "stick");
        touch(activity.overlay, MotionEvent.ACTION_DOWN, stick[0], stick[1]);
        touch(activity.overlay, MotionEvent.ACTION_MOVE, stick[0] + 400, stick[1]);
        // A drag 400 px to the right must read as full deflection 1.00, with no vertical part.
        assertTrue(lastPad(), lastPad().contains("left=1.00,0.00"));
        touch(activity.overlay, MotionEvent.ACTION_UP, stick[0] + 400, stick[1]);
        float[] look = at(activity, "look");
        touch(activity.overlay, MotionEvent.ACTION_DOWN, look[0], look[1]);
        touch(activity.overlay, MotionEvent.ACTION_MOVE, look[0] + 10, look[1]);
        // Even a 10 px look drag must move the right stick away from zero.
        assertFalse(lastPad(), lastPad().endsWith("right=0.00,0.00"));
        touch(activity.overlay, MotionEvent.ACTION_UP, look[0] + 10, look[1]);

        tap(activity, "crouch", MotionEvent.ACTION_DOWN);
        tap(activity, "crouch", MotionEvent.ACTION_UP);
        // Crouch latches: after one full tap its bit 0x0080 stays set, and a second tap clears it.
        assertTrue(lastPad(), lastPad().contains("buttons=0x0080"));
        tap(activity, "crouch", MotionEvent.ACTION_DOWN);
        tap(activity, "crouch", MotionEvent.ACTION_UP);
        assertTrue(lastPad(), lastPad().contains("buttons=0x0000"));

        activity.overlay.getLayout().findElement("a").visible = false;
        tap(activity, "a", MotionEvent.ACTION_DOWN);
        // A control marked invisible no longer reacts to touch.
        assertTrue(lastPad(), lastPad().contains("buttons=0x0000"));
    }

    @Test
    public void editingSelectsMovesResizesAndSavesControls() {
        GameActivity activity = start();
        menu(activity, 2);
        // Menu entry 2 enters edit mode: the game pauses, the panel is flagged dirty, the menu
        // button hides and no control is selected yet.
        assertTrue(log(), log().endsWith("paused 1\n"));
        assertTrue(activity.settingsPanel.dirty);
        assertEquals(View.GONE, activity.menuButton.getVisibility());
        assertEquals(activity.getString(R.string.panel_no_selection), activity.settingsPanel.label.getText().toString());

        float[] a = at(activity, "a");
        // In edit mode, touching a control selects it instead of pressing it, and the panel names
        // it by its label.
        touch(activity.overlay, MotionEvent.ACTION_DOWN, a[0], a[1]);
        ControlElement element = activity.overlay.getLayout().findElement("a");
        assertEquals(element, activity.settingsPanel.settings);
        assertEquals(activity.getString(R.string.panel_editing, "A"), activity.settingsPanel.label.getText().toString());
        ((Switch) activity.settingsPanel.root.findViewById(R.id.snapSwitch)).setChecked(true);
        float dx = -0.103f * activity.overlay.getWidth();
        float dy = -0.102f * activity.overlay.getHeight();
        // With snapping on, the uneven offsets are expected to end exactly at 0.8, 0.7. Releasing
        // the drag writes controls.json to the files folder.
        touch(activity.overlay, MotionEvent.ACTION_MOVE, a[0] + dx, a[1] + dy);
        touch(activity.overlay, MotionEvent.ACTION_UP, a[0] + dx, a[1] + dy);
        assertEquals(0.8f, element.xFrac, 1e-6);
        assertEquals(0.7f, element.yFrac, 1e-6);
        File saved = new File(activity.getFilesDir(), "controls.json");
        assertTrue(saved.exists());

        // While a control is selected, the sensitivity bar sets its size (progress 100 gives 200
        // dp) and the smoothing bar sets its alpha (progress 0 still leaves 0.05).
        SeekBar size = activity.settingsPanel.sensitivityBar;
        shadowOf(size).getOnSeekBarChangeListener().onProgressChanged(size, 100, true);
        shadowOf(size).getOnSeekBarChangeListener().onStopTrackingTouch(size);
        assertEquals(200f, element.sizeDp, 1e-6);
        SeekBar alpha = activity.settingsPanel.smoothingBar;
        shadowOf(alpha).getOnSeekBarChangeListener().onProgressChanged(alpha, 0, true);
        assertEquals(0.05f, element.alpha, 1e-6);
        // toggleSwitch drives visible and triggerSwitch drives toggle.
        activity.settingsPanel.toggleSwitch.setChecked(false);
        assertFalse(element.visible);
        activity.settingsPanel.triggerSwitch.setChecked(true);
        assertTrue(element.toggle);

        activity.settingsPanel.root.findViewById(R.id.resetControl).performClick();
        // Resetting one control restores only that element from LayoutStore.defaultLayout().
        // Resetting all needs the confirm dialog and also clears the selection.
        assertEquals(LayoutStore.defaultLayout().findElement("a"), activity.overlay.getLayout().findElement("a"));
        activity.overlay.getLayout().findElement("b").xFrac = 0.1f;
        activity.settingsPanel.root.findViewById(R.id.resetAll).performClick();
        TestSupport.click(TestSupport.dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(LayoutStore.defaultLayout().elements, activity.overlay.getLayout().elements);
        assertNull(activity.settingsPanel.settings);

        // Leaving through panelMenu ends editing, shows the menu button again and unpauses the
        // game.
        activity.settingsPanel.root.findViewById(R.id.panelMenu).performClick();
        assertFalse(activity.overlay.getEditing());
        assertEquals(View.VISIBLE, activity.menuButton.getVisibility());
        assertTrue(log(), log().endsWith("paused 0\n"));
    }

    /** The labels the overlay draws. */
    private static List<String> drawnLabels(GameActivity activity) {
        List<String> labels = new ArrayList<>();
        // The anonymous Canvas only records text passed to drawText(String, float, float, Paint).
        // Text drawn through any other overload is not captured, and no pixels are checked.
        activity.overlay.draw(new Canvas(Bitmap.createBitmap(1000, 500, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                labels.add(text);
            }
        });
        return labels;
    }

    @Test
    public void editingKeepsTogglesReleasableAndHiddenControlsSelectableAndLookStopsOnRelease() {
        // Smoothing is stored before start so the activity reads it; even at 0.5 the right stick
        // must return to zero on release.
        RuntimeEnvironment.getApplication().getSharedPreferences("mw2", 0).edit().putFloat("lookSmoothing", 0.5f).apply();
        GameActivity activity = start();
        float[] look = at(activity, "look");
        touch(activity.overlay, MotionEvent.ACTION_DOWN, look[0], look[1]);
        touch(activity.overlay, MotionEvent.ACTION_MOVE, look[0] + 10, look[1]);
        touch(activity.overlay, MotionEvent.ACTION_UP, look[0] + 10, look[1]);
        assertTrue(lastPad(), lastPad().endsWith("right=0.00,0.00"));

        tap(activity, "crouch", MotionEvent.ACTION_DOWN);
        tap(activity, "crouch", MotionEvent.ACTION_UP);
        assertTrue(lastPad(), lastPad().contains("buttons=0x0080"));
        // After edit mode ends, one tap on the moved crouch control must bring the buttons back to
        // 0x0000, so a latch set before editing can still be released.
        menu(activity, 2);
        float[] crouch = at(activity, "crouch");
        touch(activity.overlay, MotionEvent.ACTION_DOWN, crouch[0], crouch[1]);
        touch(activity.overlay, MotionEvent.ACTION_MOVE, crouch[0] - 30, crouch[1]);
        touch(activity.overlay, MotionEvent.ACTION_UP, crouch[0] - 30, crouch[1]);
        activity.settingsPanel.root.findViewById(R.id.panelMenu).performClick();
        tap(activity, "crouch", MotionEvent.ACTION_DOWN);
        tap(activity, "crouch", MotionEvent.ACTION_UP);
        assertTrue(lastPad(), lastPad().contains("buttons=0x0000"));

        menu(activity, 2);
        ControlElement a = activity.overlay.getLayout().findElement("a");
        tap(activity, "a", MotionEvent.ACTION_DOWN);
        activity.settingsPanel.toggleSwitch.setChecked(false);
        // A control that is hidden and then deselected must still be selectable by touch in edit
        // mode. Its label is drawn while editing, but not once editing ends.
        activity.overlay.selectControl(null);
        tap(activity, "a", MotionEvent.ACTION_DOWN);
        assertEquals(a, activity.settingsPanel.settings);
        assertTrue(drawnLabels(activity).contains(a.label));
        activity.settingsPanel.root.findViewById(R.id.panelMenu).performClick();
        assertFalse(drawnLabels(activity).contains(a.label));
    }

    @Test
    public void aSavedLayoutReturnsAndADamagedOneFallsBackToTheDefaults() throws Exception {
        GameActivity activity = start();
        ControlElement element = activity.overlay.getLayout().findElement("x");
        element.xFrac = 0.5f;
        element.visible = false;
        // The saved file is read back by a freshly started activity. The truncated JSON written
        // next must make the layout fall back to the defaults instead of failing.
        activity.overlay.getLayout().saveToFile(activity);
        ControlElement back = start().overlay.getLayout().findElement("x");
        assertEquals(0.5f, back.xFrac, 1e-6);
        assertFalse(back.visible);
        TestSupport.write(new File(activity.getFilesDir(), "controls.json"), "{\"elements\":[{\"id\":\"x\"".getBytes());
        assertEquals(LayoutStore.defaultLayout().elements, start().overlay.getLayout().elements);
    }

    @Test
    public void aGamepadGetsASlotSendsItsStateAndCanBeTurnedOff() {
        GameActivity activity = start();
        long now = SystemClock.uptimeMillis();
        // A key from device 7 with a gamepad source; the first such event connects the device to
        // slot 0, and the event is consumed.
        KeyEvent press = new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A, 0, 0, 7, 0, 0, InputDevice.SOURCE_GAMEPAD);
        assertTrue(activity.dispatchKeyEvent(press));
        assertTrue(log(), log().contains("pad 0 connected"));
        assertTrue(lastPad(), lastPad().contains("buttons=0x1000"));

        MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
        coords.setAxisValue(MotionEvent.AXIS_X, 0.54f);
        coords.setAxisValue(MotionEvent.AXIS_Y, 0.05f);
        coords.setAxisValue(MotionEvent.AXIS_RTRIGGER, 1f);
        // The arguments after the coordinates are meta state, button state, x and y precision,
        // device id 7 (as for the key press), edge flags, joystick source and flags.
        MotionEvent move = MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 1, properties, new MotionEvent.PointerCoords[]{coords},
                0, 0, 1f, 1f, 7, 0, InputDevice.SOURCE_JOYSTICK, 0);
        assertTrue(activity.dispatchGenericMotionEvent(move));
        // A stick axis of 0.54 is expected to report as 0.50, 0.05 as 0.00, and a full right
        // trigger as 255.
        assertTrue(lastPad(), lastPad().contains("rt=255 left=0.50,0.00"));

        menu(activity, 9);
        assertTrue(log(), log().contains("pads disabled"));
        assertTrue(lastPad(), lastPad().contains("buttons=0x0000 lt=0 rt=0 left=0.00,0.00"));
        String before = log();
        // With pads off, the key is not consumed and nothing is logged. The zeroed state must also
        // have been sent to slot 3, not only to the connected slot 0.
        assertFalse(activity.dispatchKeyEvent(press));
        assertEquals(before, log());
        assertNotEquals(-1, before.indexOf("pad 3 buttons=0x0000"));

        InputManager input = RuntimeEnvironment.getApplication().getSystemService(InputManager.class);
        shadowOf(input).addInputDevice(new InputDevice.Builder().setId(8).setName("pad").setSources(InputDevice.SOURCE_GAMEPAD).build());
        // The new activity starts with pads off, so the same entry 9 now enables them. The added
        // device with id 8 must then be connected to slot 0 straight away.
        menu(start(), 9);
        assertTrue(log(), log().contains("pads enabled\n[i] pad 0 connected\n"));
    }
}
