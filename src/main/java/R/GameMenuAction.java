/*
 * Carries out the game's menu choices for GameActivity, with one class serving many callbacks
 * through kind. Kind 0 receives a ControlElement from the layout editor; every other kind receives
 * the DialogInterface of the clicked menu and only null-checks it. The actions read and change the
 * activity's late-initialised fields (prefs, overlay, menuButton, settingsPanel, hudContainer),
 * store toggles through PrefsStore's preferences, and reach the native game through NativeBridge.
 * The save patches run on new threads, so the click returns at once.
 */
package R;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

import com.mw2.recomp.GameActivity;
import com.mw2.recomp.NativeBridge;

import java.util.ArrayList;
import java.util.List;

import app.tasks.DispatchTask;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Game menu actions chosen by kind. Every case returns Unit.INSTANCE, and the default case toggles the
 * stats HUD.
 */
public final class GameMenuAction implements Function1 {
    public final int kind;
    public final GameActivity activity;

    public GameMenuAction(GameActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        GameActivity game = this.activity;
        switch (kind) {
            case 0: {
                ControlElement controlElement = (ControlElement) obj;
                // settingsPanel stays null until kind 2 creates it; until then the selected
                // control is dropped silently.
                SettingsOverlayPanel settingsOverlayPanel = game.settingsPanel;
                if (settingsOverlayPanel != null) {
                    settingsOverlayPanel.bind(controlElement);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                DialogInterface dialogInterface = (DialogInterface) obj;
                // A null dialog argument throws here, before any dialog is built.
                Intrinsics.checkNotNullParameter(dialogInterface, "<unused var>");
                game.getClass();
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(game);
                dialogBuilder.setTitle(2131558551);
                dialogBuilder.setMessage(2131558552);
                dialogBuilder.setNegativeButton(2131558439, null);
                // Confirmation goes to DialogButtonListener kind 2, and dismissal to
                // DialogDismissListener kind 3, which is set straight on the builder's params.
                dialogBuilder.setPositiveButton(2131558551, new DialogButtonListener(game, 2));
                DialogDismissListener dialogDismissListener = new DialogDismissListener(game, 3);
                dialogBuilder.P.mOnDismissListener = dialogDismissListener;
                dialogBuilder.show();
                return Unit.INSTANCE;
            }
            case 2: {
                DialogInterface dialogInterface2 = (DialogInterface) obj;
                Intrinsics.checkNotNullParameter(dialogInterface2, "<unused var>");
                PrefsStore prefsStore = game.prefs;
                if (prefsStore == null) {
                    // Missing prefs throws UninitializedPropertyAccessException; the throw null
                    // that follows is unreachable, as in every such check below.
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                // Touch controls are switched on first only when the touchControls preference is
                // false; an unset preference counts as true and needs no change.
                if (!prefsStore.prefs.getBoolean("touchControls", true)) {
                    game.setTouchControlsEnabled(true);
                }
                TouchLayoutView touchLayoutView = game.overlay;
                if (touchLayoutView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("overlay");
                    throw null;
                }
                touchLayoutView.setEditing(true);
                TouchLayoutView touchLayoutView2 = game.overlay;
                if (touchLayoutView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("overlay");
                    throw null;
                }
                // Passing null clears any selected control, so editing starts with nothing bound.
                touchLayoutView2.selectControl(null);
                View view = game.menuButton;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("menuButton");
                    throw null;
                }
                // 8 is View.GONE, so the menu button is hidden while editing.
                view.setVisibility(8);
                if (game.settingsPanel == null) {
                    game.settingsPanel = new SettingsOverlayPanel(game);
                }
                SettingsOverlayPanel settingsOverlayPanel2 = game.settingsPanel;
                // The panel is attached only if it exists and is not yet marked dirty. Setting
                // dirty after addView stops a later entry into editing from adding the same view
                // again, which Android rejects for a view that already has a parent. The panel
                // spans the full width, wraps its height and sits at the bottom.
                if (!(settingsOverlayPanel2 == null || settingsOverlayPanel2.dirty)) {
                    ViewGroup viewGroup = settingsOverlayPanel2.activity.root;
                    if (viewGroup == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("root");
                        throw null;
                    }
                    viewGroup.addView(settingsOverlayPanel2.root, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
                    settingsOverlayPanel2.dirty = true;
                    // bind(null) starts the panel with no control, matching the cleared selection
                    // above.
                    settingsOverlayPanel2.bind(null);
                }
                NativeBridge nativeBridge = NativeBridge.INSTANCE;
                // The native game stays paused while the layout is edited.
                nativeBridge.nativeSetPaused(true);
                return Unit.INSTANCE;
            }
            case 3: {
                DialogInterface dialogInterface = (DialogInterface) obj;
                Intrinsics.checkNotNullParameter(dialogInterface, "<unused var>");
                game.getClass();
                NativeBridge nativeBridge = NativeBridge.INSTANCE;
                // The invite is skipped when the native library is not loaded, and any native
                // failure is swallowed.
                if (nativeBridge.isLoaded()) {
                    try {
                        nativeBridge.nativeInviteFriends();
                    } catch (Throwable th) {
                    }
                }
                return Unit.INSTANCE;
            }
            case 4: {
                DialogInterface dialogInterface = (DialogInterface) obj;
                Intrinsics.checkNotNullParameter(dialogInterface, "<unused var>");
                game.getClass();
                List list;
                try {
                    // Peer names arrive as one newline-separated string, and blank entries are
                    // dropped: a text of a, an empty line and b gives [a, b]. A native failure
                    // yields an empty list.
                    Iterable split = StringsKt.split(NativeBridge.INSTANCE.nativeLanPeerNames(), new String[]{"\n"}, false, 0);
                    list = new ArrayList();
                    for (Object obj2 : split) {
                        if (!StringsKt.isBlank((String) obj2)) {
                            list.add(obj2);
                        }
                    }
                } catch (Throwable th2) {
                    list = CollectionsKt.emptyList();
                }
                // With no peers, a message with a single button is shown; otherwise the names
                // become the dialog's item list.
                if (list.isEmpty()) {
                    AlertDialog.Builder dialogBuilder2 = new AlertDialog.Builder(game);
                    dialogBuilder2.setMessage(2131558531);
                    dialogBuilder2.setPositiveButton(2131558448, null);
                    DialogDismissListener dialogDismissListener2 = new DialogDismissListener(game, 1);
                    dialogBuilder2.P.mOnDismissListener = dialogDismissListener2;
                    dialogBuilder2.show();
                } else {
                    AlertDialog.Builder dialogBuilder3 = new AlertDialog.Builder(game);
                    dialogBuilder3.setTitle(2131558504);
                    CharSequence[] charSequenceArr = (CharSequence[]) list.toArray(new String[0]);
                    // DialogConfirmListener gets the same list, so a clicked index maps back to
                    // the peer name shown at that position.
                    DialogConfirmListener dialogConfirmListener = new DialogConfirmListener(list, 1, game);
                    AlertController.AlertParams dialogParams = dialogBuilder3.P;
                    dialogParams.mItems = charSequenceArr;
                    dialogParams.mOnClickListener = dialogConfirmListener;
                    dialogParams.mOnDismissListener = new DialogDismissListener(game, 2);
                    dialogBuilder3.show();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                DialogInterface dialogInterface2 = (DialogInterface) obj;
                Intrinsics.checkNotNullParameter(dialogInterface2, "<unused var>");
                // Kinds 5 to 7 each wrap one SaveStatsPatcher method in a FileParseFunction and
                // hand it to DispatchTask together with the activity. DispatchTask runs on a fresh
                // thread, so the file work stays off the calling thread.
                new Thread(new DispatchTask(new FileParseFunction(1, SaveStatsPatcher.INSTANCE, SaveStatsPatcher.class, "maxRank", "maxRank(Ljava/io/File;)I", 0), game, 2131558523)).start();
                return Unit.INSTANCE;
            }
            case 6: {
                DialogInterface dialogInterface3 = (DialogInterface) obj;
                Intrinsics.checkNotNullParameter(dialogInterface3, "<unused var>");
                new Thread(new DispatchTask(new FileParseFunction(1, SaveStatsPatcher.INSTANCE, SaveStatsPatcher.class, "unlockEverything", "unlockEverything(Ljava/io/File;)I", 1), game, 2131558609)).start();
                return Unit.INSTANCE;
            }
            case 7: {
                DialogInterface dialogInterface4 = (DialogInterface) obj;
                Intrinsics.checkNotNullParameter(dialogInterface4, "<unused var>");
                new Thread(new DispatchTask(new FileParseFunction(1, SaveStatsPatcher.INSTANCE, SaveStatsPatcher.class, "prestigeUp", "prestigeUp(Ljava/io/File;)I", 2), game, 2131558548)).start();
                return Unit.INSTANCE;
            }
            case 8: {
                DialogInterface dialogInterface5 = (DialogInterface) obj;
                Intrinsics.checkNotNullParameter(dialogInterface5, "<unused var>");
                PrefsStore prefsStore2 = game.prefs;
                if (prefsStore2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                // Toggles from the stored value; an unset value reads as true, so the first toggle
                // turns touch controls off.
                game.setTouchControlsEnabled(!prefsStore2.prefs.getBoolean("touchControls", true));
                return Unit.INSTANCE;
            }
            case 9: {
                DialogInterface dialogInterface6 = (DialogInterface) obj;
                Intrinsics.checkNotNullParameter(dialogInterface6, "<unused var>");
                PrefsStore prefsStore3 = game.prefs;
                if (prefsStore3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                // The negated value is stored with apply and then given to the gamepad controller,
                // keeping the preference and the controller in step.
                boolean z = !prefsStore3.isGamepadEnabled();
                PrefsStore prefsStore4 = game.prefs;
                if (prefsStore4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                prefsStore4.prefs.edit().putBoolean("gamepad", z).apply();
                game.gamepadController.setEnabled(z);
                return Unit.INSTANCE;
            }
            default: {
                DialogInterface dialogInterface7 = (DialogInterface) obj;
                Intrinsics.checkNotNullParameter(dialogInterface7, "<unused var>");
                PrefsStore prefsStore5 = game.prefs;
                if (prefsStore5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                boolean isShowStats = prefsStore5.isShowStats();
                // Visibility follows the old value: stats that were shown become GONE (8), and
                // hidden ones become VISIBLE (0).
                boolean z2 = !isShowStats;
                PrefsStore prefsStore6 = game.prefs;
                if (prefsStore6 != null) {
                    prefsStore6.prefs.edit().putBoolean("showStats", z2).apply();
                    View view2 = game.hudContainer;
                    if (view2 != null) {
                        view2.setVisibility(isShowStats ? 8 : 0);
                        return Unit.INSTANCE;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("hudContainer");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            }
        }
    }
}
