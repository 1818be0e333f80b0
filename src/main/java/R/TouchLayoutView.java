package R;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.mw2.recomp.GameActivity;
import com.mw2.recomp.NativeBridge;

import java.util.HashMap;
import java.util.HashSet;
import kotlin.ranges.RangesKt;

/**
 * The touch controls over the game. In play, touches drive a virtual pad (slot 0) sent with
 * nativePadState; while editing, a tap selects a control, a drag moves it and the end of a drag
 * saves the layout.
 */
public final class TouchLayoutView extends View {
    public final GameActivity activity;
    private ControlLayout layout;
    private boolean editing;
    private boolean snapToGrid;
    private ControlElement selected;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The control each pointer went down on. */
    private final HashMap<Integer, ControlElement> pointers = new HashMap<>();
    /** Ids of the toggle controls that are latched down; an edited or reset control keeps its id. */
    private final HashSet<String> latched = new HashSet<>();
    private final HashMap<Integer, float[]> lookLast = new HashMap<>();
    private int buttons;
    private int leftTrigger;
    private int rightTrigger;
    private float leftX, leftY, rightX, rightY;
    private float dragLastX, dragLastY;

    public TouchLayoutView(GameActivity activity, ControlLayout layout) {
        super(activity);
        this.activity = activity;
        this.layout = layout;
    }

    public final ControlLayout getLayout() {
        return layout;
    }

    public final boolean getEditing() {
        return editing;
    }

    public final void setEditing(boolean editing) {
        this.editing = editing;
        pointers.clear();
        invalidate();
    }

    public final void selectControl(ControlElement element) {
        selected = element;
        new GameMenuAction(activity, 0).invoke(element);
        invalidate();
    }

    public final void setSnapToGrid(boolean snap) {
        snapToGrid = snap;
    }

    private float radius(ControlElement element) {
        return element.sizeDp * getResources().getDisplayMetrics().density / 2f;
    }

    private ControlElement hit(float x, float y) {
        ControlElement best = null;
        float bestDistance = Float.MAX_VALUE;
        for (Object o : layout.elements) {
            ControlElement element = (ControlElement) o;
            if (!element.visible && !editing) {
                continue;
            }
            float dx = x - element.xFrac * getWidth();
            float dy = y - element.yFrac * getHeight();
            float distance = (float) Math.sqrt(dx * dx + dy * dy);
            if (distance <= radius(element) && distance < bestDistance) {
                best = element;
                bestDistance = distance;
            }
        }
        return best;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14f * density);
        for (Object o : layout.elements) {
            ControlElement element = (ControlElement) o;
            if (!element.visible && !editing) {
                continue;
            }
            float cx = element.xFrac * getWidth();
            float cy = element.yFrac * getHeight();
            boolean down = pointers.containsValue(element) || latched.contains(element.id);
            // While editing, a hidden control shows faintly so that it can be selected again.
            float alpha = element.visible ? element.alpha : element.alpha * 0.3f;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(element == selected && editing ? Color.rgb(230, 170, 40) : down ? Color.rgb(120, 160, 230) : Color.DKGRAY);
            paint.setAlpha((int) (alpha * 255));
            canvas.drawCircle(cx, cy, radius(element), paint);
            paint.setColor(Color.WHITE);
            paint.setAlpha((int) (Math.min(1f, alpha + 0.3f) * 255));
            canvas.drawText(element.label, cx, cy + 5f * density, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return editing ? edit(event) : play(event);
    }

    private boolean edit(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                selectControl(hit(x, y));
                dragLastX = x;
                dragLastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (selected != null && getWidth() > 0 && getHeight() > 0) {
                    selected.xFrac = RangesKt.coerceIn(selected.xFrac + (x - dragLastX) / getWidth(), 0f, 1f);
                    selected.yFrac = RangesKt.coerceIn(selected.yFrac + (y - dragLastY) / getHeight(), 0f, 1f);
                    dragLastX = x;
                    dragLastY = y;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (selected != null && snapToGrid) {
                    // The grid is a 40th of each side.
                    selected.xFrac = Math.round(selected.xFrac * 40f) / 40f;
                    selected.yFrac = Math.round(selected.yFrac * 40f) / 40f;
                    invalidate();
                }
                new GameLifecycleTask(activity, 0).invoke();
                return true;
            default:
                return true;
        }
    }

    private boolean play(MotionEvent event) {
        int action = event.getActionMasked();
        int index = event.getActionIndex();
        int id = event.getPointerId(index);
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
            ControlElement element = hit(event.getX(index), event.getY(index));
            if (element != null) {
                pointers.put(id, element);
                if (!latched.remove(element.id) && element.toggle) {
                    latched.add(element.id);
                }
                lookLast.put(id, new float[]{event.getX(index), event.getY(index)});
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_CANCEL) {
            if (action == MotionEvent.ACTION_CANCEL) {
                pointers.clear();
            }
            pointers.remove(id);
            lookLast.remove(id);
        }
        float lookDx = 0f;
        float lookDy = 0f;
        boolean looking = false;
        buttons = 0;
        leftTrigger = 0;
        rightTrigger = 0;
        leftX = leftY = 0f;
        for (Object o : layout.elements) {
            ControlElement element = (ControlElement) o;
            if (latched.contains(element.id)) {
                press(element);
            }
        }
        for (int i = 0; i < event.getPointerCount(); i++) {
            int pointer = event.getPointerId(i);
            ControlElement element = pointers.get(pointer);
            if (element == null) {
                continue;
            }
            if (element.kind == ControlKind.STICK) {
                float r = radius(element);
                leftX = RangesKt.coerceIn((event.getX(i) - element.xFrac * getWidth()) / r, -1f, 1f);
                leftY = RangesKt.coerceIn((event.getY(i) - element.yFrac * getHeight()) / r, -1f, 1f);
            } else if (element.kind == ControlKind.LOOK) {
                looking = true;
                float[] last = lookLast.get(pointer);
                if (last != null) {
                    lookDx += event.getX(i) - last[0];
                    lookDy += event.getY(i) - last[1];
                    last[0] = event.getX(i);
                    last[1] = event.getY(i);
                }
            } else if (!element.toggle) {
                press(element);
            }
        }
        if (looking) {
            look(lookDx, lookDy);
        } else {
            rightX = rightY = 0f;
        }
        NativeBridge.INSTANCE.nativePadState(0, buttons, leftTrigger, rightTrigger, leftX, leftY, rightX, rightY);
        invalidate();
        return true;
    }

    private void press(ControlElement element) {
        if (element.kind == ControlKind.TRIGGER) {
            if (element.value == 0) {
                leftTrigger = 255;
            } else {
                rightTrigger = 255;
            }
        } else if (element.kind == ControlKind.BUTTON || element.kind == ControlKind.DPAD) {
            buttons |= element.value;
        }
    }

    /** The right stick from the look drag: sensitivity, inversion and smoothing from the settings. */
    private void look(float dx, float dy) {
        android.content.SharedPreferences prefs = activity.prefs.prefs;
        float density = getResources().getDisplayMetrics().density;
        float sx = prefs.getFloat("lookX", 1f);
        float sy = prefs.getFloat("lookY", 1f) * (prefs.getBoolean("lookInvert", false) ? -1f : 1f);
        float smoothing = prefs.getFloat("lookSmoothing", 0f);
        // A drag of 24 dp in one event is a full deflection at sensitivity 1.
        float targetX = RangesKt.coerceIn(dx / (24f * density) * sx, -1f, 1f);
        float targetY = RangesKt.coerceIn(dy / (24f * density) * sy, -1f, 1f);
        rightX = rightX * smoothing + targetX * (1f - smoothing);
        rightY = rightY * smoothing + targetY * (1f - smoothing);
    }
}
