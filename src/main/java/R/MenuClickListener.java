/*
 * Click handler for the game screen's menu and HUD buttons, with behaviour chosen by mode. Modes 0
 * to 2 switch between the compact stats text and the expanded HUD card and keep the activity's
 * hudExpanded flag in step. Mode 3 builds and shows a console command dialog: its preset buttons
 * fill the input through CommandClickListener, and its Run button is handled by
 * DialogClickListener. Mode 4 asks for confirmation before resetting the controls through
 * DialogButtonListener mode 3, and any other mode passes the click to
 * GameActivity.handleMenuAction.
 */
package R;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.mw2.recomp.GameActivity;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class MenuClickListener implements View.OnClickListener {
    public final int mode;
    public final GameActivity activity;

    public MenuClickListener(GameActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        GameActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                // Both statsText and hudExpandedCard must be assigned before this runs; a null one
                // makes the runtime helper throw.
                activity.hudExpanded = true;
                View hiddenStats = activity.statsText;
                if (hiddenStats == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("statsText");
                    throw null;
                }
                // 8 is View.GONE and 0 is View.VISIBLE, so the hidden view also gives up its
                // layout space.
                hiddenStats.setVisibility(8);
                View shownCard = activity.hudExpandedCard;
                if (shownCard != null) {
                    shownCard.setVisibility(0);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("hudExpandedCard");
                    throw null;
                }
            case 1:
                activity.hudExpanded = false;
                View hiddenCard = activity.hudExpandedCard;
                if (hiddenCard == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("hudExpandedCard");
                    throw null;
                }
                hiddenCard.setVisibility(8);
                View shownStats = activity.statsText;
                if (shownStats != null) {
                    shownStats.setVisibility(0);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("statsText");
                    throw null;
                }
            // Identical to mode 1, so either mode can be passed to collapse the card.
            case 2:
                activity.hudExpanded = false;
                View closedCard = activity.hudExpandedCard;
                if (closedCard == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("hudExpandedCard");
                    throw null;
                }
                closedCard.setVisibility(8);
                View restoredStats = activity.statsText;
                if (restoredStats != null) {
                    restoredStats.setVisibility(0);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("statsText");
                    throw null;
                }
            case 3:
                int initMarker = GameActivity.INIT_MARKER;
                activity.getClass();
                LinearLayout linearLayout = new LinearLayout(activity);
                // Orientation 1 is vertical: the input field sits above a scrolling row of
                // presets.
                linearLayout.setOrientation(1);
                linearLayout.setPadding(activity.dp(16), activity.dp(12), activity.dp(16), activity.dp(8));
                EditText editText = new EditText(activity);
                editText.setHint("e.g. god, give all, cg_fov 85, cg_drawFPS 1...");
                // -1 is opaque white text; the hint colour -7829368 is 0xFF888888, a grey.
                editText.setTextColor(-1);
                editText.setHintTextColor(-7829368);
                editText.setPadding(activity.dp(12), activity.dp(10), activity.dp(12), activity.dp(10));
                linearLayout.addView(editText);
                HorizontalScrollView horizontalScrollView = new HorizontalScrollView(activity);
                // Fill viewport stretches the preset row to full width when it is narrower than
                // the dialog, while a wider row scrolls sideways.
                horizontalScrollView.setFillViewport(true);
                horizontalScrollView.setPadding(0, activity.dp(8), 0, 0);
                LinearLayout presetRow = new LinearLayout(activity);
                // Orientation 0 is horizontal, so the presets line up in one row.
                presetRow.setOrientation(0);
                // Quick-insert buttons: each pair is (command, button label)
                for (Pair preset : CollectionsKt.listOf(new Pair[]{new Pair("cg_fov 85", "Ultrawide (85°)"), new Pair("cg_fov 65", "Default (65°)"), new Pair("cg_drawFPS 1", "Show FPS"), new Pair("god", "God Mode"), new Pair("give all", "All Weapons"), new Pair("ufo", "UFO / Fly"), new Pair("r_fullbright 1", "Full Bright"), new Pair("cg_drawGun 0", "Hide Gun")})) {
                    String command = (String) preset.getFirst();
                    String label = (String) preset.getSecond();
                    Button button = new Button(activity);
                    button.setText(label);
                    button.setTextSize(9.5f);
                    button.setAlpha(0.85f);
                    button.setPadding(activity.dp(8), activity.dp(2), activity.dp(8), activity.dp(2));
                    button.setMinHeight(activity.dp(28));
                    button.setMinWidth(activity.dp(48));
                    // Each button gets its own listener holding this dialog's EditText, so a tap
                    // replaces the field's text with the command rather than appending to it.
                    button.setOnClickListener(new CommandClickListener(editText, 0, command));
                    // -2 is WRAP_CONTENT for both width and height.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
                    layoutParams.setMarginEnd(activity.dp(6));
                    presetRow.addView(button, layoutParams);
                }
                horizontalScrollView.addView(presetRow);
                linearLayout.addView(horizontalScrollView);
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
                // Title, content view and Run button are written straight into the builder's
                // params before show() builds the dialog from them.
                dialogBuilder.P.mTitle = "IW4 Console Command";
                dialogBuilder.P.mView = linearLayout;
                // DialogClickListener in mode 1 is given the EditText so that Run can act on the
                // typed command.
                DialogClickListener dialogClickListener = new DialogClickListener(1, editText);
                dialogBuilder.P.mPositiveButtonText = "Run";
                dialogBuilder.P.mPositiveButtonListener = dialogClickListener;
                // A null listener means Cancel only dismisses the dialog.
                dialogBuilder.setNegativeButton(android.R.string.cancel, null);
                dialogBuilder.show();
                return;
            case 4:
                AlertDialog.Builder confirmDialogBuilder = new AlertDialog.Builder(activity);
                // Title, message and button labels come from string resources; the positive button
                // starts the layout reset in DialogButtonListener mode 3.
                confirmDialogBuilder.setTitle(2131558557);
                confirmDialogBuilder.setMessage(2131558558);
                confirmDialogBuilder.setNegativeButton(2131558439, null);
                confirmDialogBuilder.setPositiveButton(2131558556, new DialogButtonListener(activity, 3));
                confirmDialogBuilder.show();
                return;
            default:
                GameActivity.handleMenuAction(activity);
                return;
        }
    }
}
