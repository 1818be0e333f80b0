/*
 * Reacts to a checkbox in the settings overlay panel by writing the checked state into the panel's
 * currently selected control element, then saving the overlay's layout through the activity. Mode
 * 0 sets the element's visible flag and also redraws the overlay; any other mode sets its toggle
 * flag without a redraw. Nothing happens when the panel has no selected element.
 */
package R;

import android.view.View;
import android.widget.CompoundButton;

import com.mw2.recomp.GameActivity;
import kotlin.jvm.internal.Intrinsics;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Selects which flag the handler writes: 0 for visibility, any other value for the toggle
     * flag.
     */
    public final int mode;
    /**
     * Panel whose settings field holds the element being edited; it is read on each change, not at
     * construction, so a later selection is honoured.
     */
    public final SettingsOverlayPanel state;
    public final GameActivity activity;

    public CheckChangeListener(SettingsOverlayPanel settingsOverlayPanel, GameActivity gameActivity, int mode) {
        this.mode = mode;
        this.state = settingsOverlayPanel;
        this.activity = gameActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.mode) {
            case 0:
                ControlElement controlElement = this.state.settings;
                if (controlElement != null) {
                    controlElement.visible = isChecked;
                    GameActivity gameActivity = this.activity;
                    View view = gameActivity.overlay;
                    // The overlay must already be assigned; while it is still null the runtime
                    // helper throws, so this listener may only fire after the activity has built
                    // its overlay.
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("overlay");
                        throw null;
                    }
                    // Redraw so the shown or hidden control appears at once, before the save
                    // below.
                    view.invalidate();
                    TouchLayoutView touchLayoutView = gameActivity.overlay;
                    if (touchLayoutView != null) {
                        // Every change is written out immediately rather than batched for a later
                        // save step.
                        touchLayoutView.getLayout().saveToFile(gameActivity);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("overlay");
                        throw null;
                    }
                }
                return;
            default:
                ControlElement toggledElement = this.state.settings;
                if (toggledElement != null) {
                    toggledElement.toggle = isChecked;
                    GameActivity hostActivity = this.activity;
                    TouchLayoutView overlayView = hostActivity.overlay;
                    if (overlayView != null) {
                        overlayView.getLayout().saveToFile(hostActivity);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("overlay");
                        throw null;
                    }
                }
                return;
        }
    }
}
