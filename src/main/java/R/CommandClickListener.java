/*
 * Handles clicks for two unrelated buttons chosen by mode, with an untyped target and payload
 * whose real types depend on that mode. Mode 0 treats the target as an EditText and the payload as
 * a command String, filling the field and putting the cursor at its end. Any other mode treats the
 * target as the settings panel and the payload as the game activity: it swaps the selected control
 * in the live layout for its entry in the default layout, reselects it, redraws and saves. Passing
 * the wrong types for a mode fails with ClassCastException.
 */
package R;

import android.view.View;
import android.widget.EditText;

import com.mw2.recomp.GameActivity;

import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class CommandClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * Mode 0: the EditText to fill; otherwise the SettingsOverlayPanel.
     */
    public final Object target;
    /**
     * Mode 0: the String command; otherwise the GameActivity.
     */
    public final Object payload;

    public CommandClickListener(Object target, int mode, Object payload) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object payload = this.payload;
        Object target = this.target;
        switch (this.mode) {
            case 0:
                int initMarker = GameActivity.INIT_MARKER;
                EditText editText = (EditText) target;
                String command = (String) payload;
                editText.setText(command);
                // Selection at the text length puts the cursor after the inserted command, e.g.
                // "god" gives position 3, so the user can keep typing.
                editText.setSelection(command.length());
                return;
            default:
                SettingsOverlayPanel settingsOverlayPanel = (SettingsOverlayPanel) target;
                ControlElement controlElement = settingsOverlayPanel.settings;
                if (controlElement != null) {
                    GameActivity gameActivity = (GameActivity) payload;
                    TouchLayoutView touchLayoutView = gameActivity.overlay;
                    if (touchLayoutView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("overlay");
                        throw null;
                    }
                    ControlLayout layout = touchLayoutView.getLayout();
                    layout.getClass();
                    String elementId = controlElement.id;
                    // Restore the selected control to its default definition
                    ControlElement defaultElement = LayoutStore.defaultLayout().findElement(elementId);
                    // If the default layout has no element with this id, the live layout is left
                    // unchanged, but the reselect, redraw and save below still run.
                    if (defaultElement != null) {
                        List elements = layout.elements;
                        // Linear search for the first element whose id matches; index ends at its
                        // position, or -1 when none matches, e.g. ids [a, b, c] searched for b
                        // gives 1.
                        Iterator it = elements.iterator();
                        int index = 0;
                        while (true) {
                            if (!it.hasNext()) {
                                index = -1;
                                break;
                            } else if (((ControlElement) it.next()).id.equals(elementId)) {
                                break;
                            } else {
                                index++;
                            }
                        }
                        if (index >= 0) {
                            // Replaced in place, so the element keeps its position in the list.
                            elements.set(index, defaultElement);
                        }
                    }
                    TouchLayoutView selectionOverlay = gameActivity.overlay;
                    if (selectionOverlay == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("overlay");
                        throw null;
                    }
                    // The element is looked up again in the live layout instead of reusing
                    // controlElement, so the panel selects the new default object; when no swap
                    // happened it finds the old one.
                    selectionOverlay.selectControl(selectionOverlay.getLayout().findElement(elementId));
                    View overlayView = gameActivity.overlay;
                    if (overlayView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("overlay");
                        throw null;
                    }
                    overlayView.invalidate();
                    TouchLayoutView savingOverlay = gameActivity.overlay;
                    if (savingOverlay == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("overlay");
                        throw null;
                    }
                    savingOverlay.getLayout().saveToFile(gameActivity);
                    return;
                }
                return;
        }
    }
}
