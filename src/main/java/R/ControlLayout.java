/*
 * Holds the ordered list of ControlElements and writes their adjustable state as versioned JSON to
 * controls.json in the app's files directory. saveToFile gets the text from toJson.
 */
package R;

import android.content.Context;



import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class ControlLayout {
    public final ArrayList elements;

    public ControlLayout(ArrayList elements) {
        this.elements = elements;
    }

    /**
     * Scans the list in order and returns the first element whose id equals the argument, or null
     * when none does. With duplicate ids, the later ones are never found.
     */
    public final ControlElement findElement(String id) {
        Iterator<ControlElement> it = this.elements.iterator();
        while (true) {
            if (!it.hasNext()) {
                return null;
            }
            ControlElement next = it.next();
            if (next.id.equals(id)) {
                return next;
            }
        }
    }

    /**
     * Writes to controls.json.part first and renames it over controls.json. If the rename fails,
     * it writes controls.json directly and deletes the part file. Any error, including a JSON
     * error, is swallowed, so the caller gets no signal that a save failed.
     */
    public final void saveToFile(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            File file = new File(context.getFilesDir(), "controls.json");
            File file2 = new File(context.getFilesDir(), "controls.json.part");
            FilesKt.writeText(file2, toJson(), Charsets.UTF_8);
            if (!file2.renameTo(file)) {
                FilesKt.writeText(file, toJson(), Charsets.UTF_8);
                file2.delete();
            }
        } catch (Throwable unused) {
        }
    }

    /**
     * Only id and the non-final fields are written, so kind, value and label are not kept in the
     * file. Floats are widened to double, so 0.1f appears as 0.10000000149011612, and the output
     * is indented by two spaces.
     */
    public final String toJson() throws JSONException {
        JSONArray jSONArray = new JSONArray();
        Iterator<ControlElement> it = this.elements.iterator();
        while (it.hasNext()) {
            ControlElement next = it.next();
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("id", next.id);
            jSONObject.put("x", (double) next.xFrac);
            jSONObject.put("y", (double) next.yFrac);
            jSONObject.put("size", (double) next.sizeDp);
            jSONObject.put("alpha", (double) next.alpha);
            jSONObject.put("visible", next.visible);
            jSONObject.put("toggle", next.toggle);
            jSONArray.put(jSONObject);
        }
        JSONObject jSONObject2 = new JSONObject();
        jSONObject2.put("version", 2);
        jSONObject2.put("elements", jSONArray);
        String string = jSONObject2.toString(2);
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        return string;
    }
}
