/*
 * Dismiss handler that forwards every dismissal to the activity's onDialogDismissed, whatever the
 * mode. All five branches make the same call, so the mode given to the constructor only tells call
 * sites apart and does not change behaviour.
 */
package R;

import android.content.DialogInterface;

import com.mw2.recomp.GameActivity;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final int mode;
    public final GameActivity activity;

    public DialogDismissListener(GameActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        // Any mode, including values outside 0..3, reaches the default branch, which has the same
        // effect.
        switch (this.mode) {
            case 0: {
                int initMarker = GameActivity.INIT_MARKER;
                this.activity.onDialogDismissed();
                return;
            }
            case 1: {
                int initMarker = GameActivity.INIT_MARKER;
                this.activity.onDialogDismissed();
                return;
            }
            case 2: {
                int initMarker = GameActivity.INIT_MARKER;
                this.activity.onDialogDismissed();
                return;
            }
            case 3: {
                int initMarker = GameActivity.INIT_MARKER;
                this.activity.onDialogDismissed();
                return;
            }
            default: {
                int initMarker = GameActivity.INIT_MARKER;
                this.activity.onDialogDismissed();
                return;
            }
        }
    }
}
