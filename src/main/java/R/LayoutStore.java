package R;

import android.content.Context;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;

/** The default touch controls, reading back the saved controls.json, and log tails. */
public abstract class LayoutStore {
    // Button bits of the virtual pad, as the engine reads them.
    public static final int DPAD_UP = 0x1, DPAD_DOWN = 0x2, DPAD_LEFT = 0x4, DPAD_RIGHT = 0x8;
    public static final int START = 0x10, BACK = 0x20, LEFT_THUMB = 0x40, RIGHT_THUMB = 0x80;
    public static final int LEFT_SHOULDER = 0x100, RIGHT_SHOULDER = 0x200;
    public static final int A = 0x1000, B = 0x2000, X = 0x4000, Y = 0x8000;

    public static ControlLayout defaultLayout() {
        ArrayList elements = new ArrayList();
        elements.add(new ControlElement("stick", ControlKind.STICK, 0, "Move", 0.14f, 0.72f, 150f, 0.6f, false, 0));
        elements.add(new ControlElement("look", ControlKind.LOOK, 0, "Look", 0.62f, 0.45f, 420f, 0.2f, false, 0));
        elements.add(new ControlElement("a", ControlKind.BUTTON, A, "A", 0.9f, 0.8f, 64f, 0.7f, false, 0));
        elements.add(new ControlElement("b", ControlKind.BUTTON, B, "B", 0.96f, 0.66f, 56f, 0.7f, false, 0));
        elements.add(new ControlElement("x", ControlKind.BUTTON, X, "X", 0.84f, 0.66f, 56f, 0.7f, false, 0));
        elements.add(new ControlElement("y", ControlKind.BUTTON, Y, "Y", 0.9f, 0.52f, 56f, 0.7f, false, 0));
        elements.add(new ControlElement("lt", ControlKind.TRIGGER, 0, "LT", 0.06f, 0.32f, 64f, 0.7f, false, 0));
        elements.add(new ControlElement("rt", ControlKind.TRIGGER, 1, "RT", 0.94f, 0.32f, 64f, 0.7f, false, 0));
        elements.add(new ControlElement("lb", ControlKind.BUTTON, LEFT_SHOULDER, "LB", 0.06f, 0.18f, 52f, 0.7f, false, 0));
        elements.add(new ControlElement("rb", ControlKind.BUTTON, RIGHT_SHOULDER, "RB", 0.94f, 0.18f, 52f, 0.7f, false, 0));
        elements.add(new ControlElement("crouch", ControlKind.BUTTON, RIGHT_THUMB, "Crouch", 0.78f, 0.84f, 52f, 0.7f, true, 0));
        elements.add(new ControlElement("sprint", ControlKind.BUTTON, LEFT_THUMB, "Sprint", 0.26f, 0.5f, 48f, 0.7f, false, 0));
        elements.add(new ControlElement("start", ControlKind.BUTTON, START, "Start", 0.56f, 0.08f, 44f, 0.7f, false, 0));
        elements.add(new ControlElement("back", ControlKind.BUTTON, BACK, "Back", 0.44f, 0.08f, 44f, 0.7f, false, 0));
        elements.add(new ControlElement("up", ControlKind.DPAD, DPAD_UP, "▲", 0.3f, 0.7f, 40f, 0.6f, false, 0));
        elements.add(new ControlElement("down", ControlKind.DPAD, DPAD_DOWN, "▼", 0.3f, 0.9f, 40f, 0.6f, false, 0));
        elements.add(new ControlElement("left", ControlKind.DPAD, DPAD_LEFT, "◀", 0.26f, 0.8f, 40f, 0.6f, false, 0));
        elements.add(new ControlElement("right", ControlKind.DPAD, DPAD_RIGHT, "▶", 0.34f, 0.8f, 40f, 0.6f, false, 0));
        return new ControlLayout(elements);
    }

    /**
     * The defaults with what ControlLayout.saveToFile stored in controls.json laid over them, by
     * id. A missing or damaged file gives the defaults.
     */
    public static ControlLayout load(Context context) {
        ControlLayout layout = defaultLayout();
        File file = new File(context.getFilesDir(), "controls.json");
        if (!file.exists()) {
            return layout;
        }
        try {
            JSONArray saved = new JSONObject(FilesKt.readText(file, Charsets.UTF_8)).getJSONArray("elements");
            for (int i = 0; i < saved.length(); i++) {
                JSONObject entry = saved.getJSONObject(i);
                ControlElement element = layout.findElement(entry.getString("id"));
                if (element != null) {
                    element.xFrac = (float) entry.getDouble("x");
                    element.yFrac = (float) entry.getDouble("y");
                    element.sizeDp = (float) entry.getDouble("size");
                    element.alpha = (float) entry.getDouble("alpha");
                    element.visible = entry.getBoolean("visible");
                    element.toggle = entry.getBoolean("toggle");
                }
            }
            return layout;
        } catch (Exception damaged) {
            return defaultLayout();
        }
    }

    /** The last n bytes of a file as text, or "" when it is missing or unreadable. */
    public static String readCapped(File file, int n) {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            long start = Math.max(0, in.length() - n);
            byte[] bytes = new byte[(int) (in.length() - start)];
            in.seek(start);
            in.readFully(bytes);
            return new String(bytes, Charsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
