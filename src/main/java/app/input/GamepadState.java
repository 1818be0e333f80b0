/*
 * Holds per-slot input for up to four gamepads and pushes it to the native bridge: a
 * device-id-to-slot map, plus a flags int, two position ints and four axis floats per slot. A
 * second constructor reuses the same fields to forward nested scroll and fling events from a
 * NestedScrollView to its parents. In pad mode, refreshConnectedPads or assignPadIndex bind
 * devices to the lowest free slot and report connects. sendPadState ships one slot's values, and
 * setEnabled zeroes every slot when switched off and re-announces mapped pads when switched on. In
 * scroll mode the view sits in positions, the touch and non-touch parents sit in padIndices and
 * axes, and padFlags serves as a scratch consumed buffer.
 */
package app.input;

import android.util.Log;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.core.widget.NestedScrollView;


import com.mw2.recomp.NativeBridge;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import kotlin.ranges.RangesKt;

public final class GamepadState {
    /**
     * Gates connect reports in refreshConnectedPads and all nested dispatch; the pad constructor
     * sets it true, while the scroll constructor leaves it false.
     */
    public boolean enabled;
    /**
     * Pad mode: a HashMap from input device id to slot 0..3, with values kept distinct by the
     * lowest-free search. Scroll mode: the parent returned for type 0.
     */
    public Object padIndices;
    /**
     * Pad mode: one flags int per slot. Scroll mode: a two-int buffer, created lazily and zeroed
     * before each use when the caller passes no consumed array.
     */
    public int[] padFlags;
    /**
     * Pad mode: four axis floats per slot, as float[4][4]. Scroll mode: the parent returned for
     * type 1.
     */
    public Object axes;

    /**
     * Pad mode: an int[4][2] pair per slot. Scroll mode: the NestedScrollView that events are
     * dispatched for.
     */
    public final Object positions;

    public GamepadState() {
        this.enabled = true;
        this.padIndices = new HashMap<Integer, Integer>();
        this.padFlags = new int[4];
        this.axes = new float[4][];
        for (int i = 0; i < 4; i++) {
            ((float[][]) axes)[i] = new float[4];
        }
        this.positions = new int[4][];
        for (int i = 0; i < 4; i++) {
            ((int[][]) positions)[i] = new int[2];
        }
    }

    // Nested-scrolling helper for the given view.
    public GamepadState(NestedScrollView view) {
        // Only the view is stored, so enabled is false and both parents are null until set, and
        // every dispatch returns false before then.
        this.positions = view;
    }

    /**
     * Returns the axis value after a deadzone equal to the device's flat for that axis, never
     * below 0.08, rescaled so output runs from 0 at the deadzone edge to ±1 at full deflection.
     * Example: flat 0.1 and raw -0.55 give (0.55 - 0.1) / 0.9 = 0.5, returned as -0.5.
     */
    public static float getDeadzonedAxis(MotionEvent motion, int axis) {
        InputDevice device = motion.getDevice();
        float flat = 0.08f;
        if (device != null) {
            InputDevice.MotionRange range = device.getMotionRange(axis, motion.getSource());
            float fuzz;
            if (range != null) {
                fuzz = range.getFlat();
            } else {
                // This is below the 0.08 floor, so a missing range ends up at 0.08, as does a
                // missing device.
                fuzz = 0.05f;
            }
            flat = Math.max(fuzz, 0.08f);
        }

        float raw = motion.getAxisValue(axis);
        if (Math.abs(raw) <= flat) {
            return 0.0f;
        }

        float sign = raw < 0.0f ? -1.0f : 1.0f;
        // Clamping to 1 covers raw magnitudes above 1.
        float normalized = RangesKt.coerceIn((Math.abs(raw) - flat) / (1.0f - flat), 0.0f, 1.0f);
        return sign * normalized;
    }

    /**
     * Offers the fling to the touch-type parent; a parent lacking the method raises
     * AbstractMethodError, which is logged and treated as not consumed.
     */
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        if (!this.enabled) {
            return false;
        }
        ViewParent parent = getNestedParent(0);
        if (parent == null) {
            return false;
        }
        NestedScrollView view = (NestedScrollView) this.positions;
        try {
            return parent.onNestedPreFling(view, velocityX, velocityY);
        } catch (AbstractMethodError error) {
            Log.e("ViewParentCompat",
                    "ViewParent " + parent + " does not implement interface method onNestedPreFling", error);
            return false;
        }
    }

    /**
     * Returns true only when enabled, a parent exists for type and at least one delta is nonzero.
     * offsetInWindow then receives how far the view moved in the window while the parent scrolled:
     * a view at window y 100 before and 80 after yields -20. consumed accumulates what the parent
     * took.
     */
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                                        int[] offsetInWindow, int type, int[] consumed) {
        if (!this.enabled) {
            return false;
        }

        ViewParent parent = getNestedParent(type);
        if (parent == null) {
            return false;
        }
        if (dxConsumed != 0 || dyConsumed != 0 || dxUnconsumed != 0 || dyUnconsumed != 0) {
            int startX = 0;
            int startY = 0;
            NestedScrollView view = (NestedScrollView) this.positions;
            if (offsetInWindow != null) {
                view.getLocationInWindow(offsetInWindow);
                startX = offsetInWindow[0];
                startY = offsetInWindow[1];
            }

            // With no caller array, the parent writes into the shared scratch pair, so its result
            // is not returned to anyone.
            int[] out = consumed;
            if (out == null) {
                int[] tmp = this.padFlags;
                if (tmp == null) {
                    tmp = new int[2];
                    this.padFlags = tmp;
                }
                tmp[0] = 0;
                tmp[1] = 0;
                out = tmp;
            }

            // Only this parent type reports its own consumption; for older parents the whole
            // unconsumed delta is counted as consumed, and a plain ViewParent is called for touch
            // type 0 alone.
            if (parent instanceof NestedScrollParent3) {
                ((NestedScrollParent3) parent).onNestedScroll(view, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, out);
            } else {
                out[0] = out[0] + dxUnconsumed;
                out[1] = out[1] + dyUnconsumed;
                if (parent instanceof NestedScrollParent2) {
                    ((NestedScrollParent2) parent).onNestedScroll(view, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
                } else if (type == 0) {
                    try {
                        parent.onNestedScroll(view, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
                    } catch (AbstractMethodError error) {
                        Log.e("ViewParentCompat",
                                "ViewParent " + parent + " does not implement interface method onNestedScroll", error);
                    }
                }
            }
            // Reading the location again after the parent ran and subtracting the start gives the
            // movement.
            if (offsetInWindow != null) {
                view.getLocationInWindow(offsetInWindow);
                offsetInWindow[0] = offsetInWindow[0] - startX;
                offsetInWindow[1] = offsetInWindow[1] - startY;
            }
            return true;
        }
        if (offsetInWindow != null) {
            offsetInWindow[0] = 0;
            offsetInWindow[1] = 0;
        }
        return false;
    }

    /**
     * Type 0 is touch and type 1 non-touch scrolling; any other type has no parent.
     */
    public ViewParent getNestedParent(int type) {
        if (type == 0) {
            return (ViewParent) padIndices;
        }
        if (type == 1) {
            return (ViewParent) axes;
        }
        return null;
    }

    /**
     * Sends one slot's flags, two positions and four axes in a single native call; padIndex must
     * be 0..3.
     */
    public void sendPadState(int padIndex) {
        NativeBridge.INSTANCE.nativePadState(padIndex, padFlags[padIndex],
                ((int[][]) positions)[padIndex][0], ((int[][]) positions)[padIndex][1],
                ((float[][]) axes)[padIndex][0], ((float[][]) axes)[padIndex][1],
                ((float[][]) axes)[padIndex][2], ((float[][]) axes)[padIndex][3]);
    }

    /**
     * Rescans input devices. Each non-virtual gamepad or joystick not yet mapped gets the lowest
     * free slot, with a connect report only while enabled. Then each mapped device no longer
     * present loses its slot, has that slot zeroed and is reported disconnected, even while
     * disabled.
     */
    public void refreshConnectedPads() {
        Set<Integer> connected = new HashSet<>();
        for (int deviceId : InputDevice.getDeviceIds()) {
            InputDevice device = InputDevice.getDevice(deviceId);
            if (device == null || device.isVirtual()) {
                continue;
            }

            int sources = device.getSources();
            // Comparing with the whole constant requires every bit of it, so a device sharing only
            // the source-class bit, such as a keyboard, does not qualify.
            boolean isGamepad = (sources & InputDevice.SOURCE_GAMEPAD) == InputDevice.SOURCE_GAMEPAD
                    || (sources & InputDevice.SOURCE_JOYSTICK) == InputDevice.SOURCE_JOYSTICK;
            if (!isGamepad) {
                continue;
            }

            connected.add(deviceId);
            HashMap<Integer, Integer> indices = (HashMap<Integer, Integer>) padIndices;
            if (indices.containsKey(deviceId)) {
                continue;
            }

            // Pick the lowest pad slot not yet taken.
            Iterator<Integer> iterator = RangesKt.until(0, 4).iterator();
            Integer index = null;
            while (iterator.hasNext()) {
                int candidate = iterator.next();
                if (!indices.containsValue(candidate)) {
                    index = candidate;
                    break;
                }
            }

            // With all four slots taken, a new pad stays unmapped and is tried again on the next
            // refresh. Example: with slots 0 and 2 taken, it gets slot 1.
            if (index != null) {
                int assignedIndex = index;
                indices.put(deviceId, assignedIndex);
                if (this.enabled) {
                    NativeBridge.INSTANCE.nativePadConnected(assignedIndex, true);
                }
            }
        }
        HashMap<Integer, Integer> indices = (HashMap<Integer, Integer>) padIndices;

        Iterable<Integer> keys = indices.keySet();
        // Keys are collected first because removing from the map while iterating its key set would
        // throw ConcurrentModificationException.
        List<Integer> disconnected = new ArrayList<>();
        for (Integer key : keys) {
            if (!connected.contains(key)) {
                disconnected.add(key);
            }
        }
        for (int deviceId : disconnected) {
            Integer removed = indices.remove(deviceId);
            if (removed != null) {
                int index = removed;
                padFlags[index] = 0;
                float[] axisRow = ((float[][]) axes)[index];
                Arrays.fill(axisRow, 0, axisRow.length, 0.0f);
                ((int[][]) positions)[index][0] = 0;
                ((int[][]) positions)[index][1] = 0;
                NativeBridge.INSTANCE.nativePadConnected(index, false);
            }
        }
    }

    /**
     * Repeating the current value does nothing, so native sees one notification per change.
     */
    public void setEnabled(boolean newEnabled) {
        if (this.enabled == newEnabled) {
            return;
        }
        this.enabled = newEnabled;
        NativeBridge.INSTANCE.nativePadEnabled(newEnabled);
        // Each of the four slots, mapped or not, is zeroed and sent so native last sees neutral
        // input everywhere; the device map is kept.
        if (!newEnabled) {
            for (int i = 0; i < 4; i++) {
                padFlags[i] = 0;
                float[] axisRow = ((float[][]) axes)[i];
                Arrays.fill(axisRow, 0, axisRow.length, 0.0f);
                ((int[][]) positions)[i][0] = 0;
                ((int[][]) positions)[i][1] = 0;
                sendPadState(i);
            }
        } else {
            // Every mapped pad is reported connected again: one mapped by a refresh while
            // disabled never was, and the refresh below skips mapped pads.
            for (int index : ((HashMap<Integer, Integer>) padIndices).values()) {
                NativeBridge.INSTANCE.nativePadConnected(index, true);
            }
            refreshConnectedPads();
        }
    }

    /**
     * Returns the device's existing slot, or binds it to the lowest free one and reports a
     * connect, regardless of enabled and without checking that the device is a gamepad.
     */
    public int assignPadIndex(int deviceId) {
        HashMap<Integer, Integer> indices = (HashMap<Integer, Integer>) padIndices;
        Integer existing = indices.get(deviceId);
        if (existing != null) {
            return existing;
        }

        Iterator<Integer> iterator = RangesKt.until(0, 4).iterator();
        Integer index = null;
        while (iterator.hasNext()) {
            int candidate = iterator.next();
            if (!indices.containsValue(candidate)) {
                index = candidate;
                break;
            }
        }
        // With all four slots taken, the device is bound to slot 0, so two devices then share it.
        int assignedIndex = index != null ? index : 0;
        indices.put(deviceId, assignedIndex);
        NativeBridge.INSTANCE.nativePadConnected(assignedIndex, true);
        return assignedIndex;
    }
}
