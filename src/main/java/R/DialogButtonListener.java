/*
 * Dialog button handler whose action depends on mode, all acting on the game activity. Mode 0
 * finishes the activity and kills the process 80 ms later, while mode 1 only finishes it. Mode 2
 * saves the control layout, asks the native side to stop if its library is loaded, removes the
 * task and kills the process after 120 ms. Any other mode, which the menu's confirmation dialog
 * uses as mode 3, resets the control layout to defaults, clears the selection, redraws and saves.
 */
package R;

import android.content.DialogInterface;
import android.view.View;

import com.mw2.recomp.GameActivity;
import com.mw2.recomp.NativeBridge;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final GameActivity activity;

    public DialogButtonListener(GameActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        GameActivity activity = this.activity;
        switch (this.mode) {
            case 0: {
                int initMarker = GameActivity.INIT_MARKER;
                activity.finish();
                // The kill is posted on the activity's handler with a delay instead of running at
                // once, so finish() can be handled first; ProcessKiller behaves the same in either
                // mode.
                activity.handler.postDelayed(new ProcessKiller(0), 80L);
                return;
            }
            case 1: {
                int initMarker = GameActivity.INIT_MARKER;
                activity.finish();
                return;
            }
            case 2:
                TouchLayoutView touchLayoutView = activity.overlay;
                if (touchLayoutView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("overlay");
                    throw null;
                }
                // Saved before stopping, so layout edits are written while the overlay still
                // exists.
                touchLayoutView.getLayout().saveToFile(activity);
                NativeBridge nativeBridge = NativeBridge.INSTANCE;
                // The stop request is sent only when the bridge reports its library loaded.
                if (nativeBridge.isLoaded()) {
                    nativeBridge.nativeRequestStop();
                }
                activity.finishAndRemoveTask();
                activity.handler.postDelayed(new ProcessKiller(1), 120L);
                return;
            default:
                // Replace the current control layout with the defaults and persist it
                TouchLayoutView layoutOverlay = activity.overlay;
                if (layoutOverlay == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("overlay");
                    throw null;
                }
                ControlLayout layout = layoutOverlay.getLayout();
                layout.getClass();
                ControlLayout defaults = LayoutStore.defaultLayout();
                // Contents are replaced inside the existing list rather than by assigning a new
                // one, so anything holding this list sees the defaults.
                List elements = layout.elements;
                elements.clear();
                elements.addAll(defaults.elements);
                TouchLayoutView selectionOverlay = activity.overlay;
                if (selectionOverlay == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("overlay");
                    throw null;
                }
                // Selection is cleared because the previously selected element object is no longer
                // in the list.
                selectionOverlay.selectControl(null);
                View view = activity.overlay;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("overlay");
                    throw null;
                }
                view.invalidate();
                TouchLayoutView savingOverlay = activity.overlay;
                if (savingOverlay != null) {
                    savingOverlay.getLayout().saveToFile(activity);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("overlay");
                    throw null;
                }
        }
    }
}
