/*
 * Writes seek bar changes from SettingsOverlayPanel into the control bound in that panel. The
 * overlay is redrawn after each user change, and the layout is saved when a drag ends. Mode 0 maps
 * progress to the control's size and any other mode maps it to alpha. Changes made in code, such
 * as those from bind, are ignored through the fromUser check.
 */
package R;

import android.view.View;
import android.widget.SeekBar;


import com.mw2.recomp.GameActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class SettingsSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final GameActivity activity;
    public final int mode;
    public final SettingsOverlayPanel panel;

    public SettingsSeekListener(SettingsOverlayPanel panel, GameActivity activity, int mode) {
        this.mode = mode;
        this.panel = panel;
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        switch (this.mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(bar, "bar");
                // Only user drags write back, so bind setting the progress never feeds a rounded
                // value into sizeDp.
                if (fromUser) {
                    ControlElement controlElement = this.panel.settings;
                    if (controlElement != null) {
                        ControlKind kind = controlElement.kind;
                        float minSize = kind == ControlKind.LOOK ? 120.0f : 36.0f;
                        // Inverse of bind's mapping: progress 50 on a LOOK control gives
                        // 0.5*(900-120)+120 = 510 dp, and on any other kind 0.5*164+36 = 118 dp.
                        controlElement.sizeDp = (((((float) progress) / 100.0f) * ((kind == ControlKind.LOOK ? 900.0f : 200.0f) - minSize)) + minSize);
                        View view = this.activity.overlay;
                        if (view != null) {
                            view.invalidate();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("overlay");
                            throw null;
                        }
                    }
                }
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(bar, "bar");
                if (fromUser) {
                    ControlElement controlElement = this.panel.settings;
                    if (controlElement != null) {
                        // Alpha never drops below 0.05: progress 0 gives 0.05, and progress 80
                        // gives 0.8.
                        controlElement.alpha = RangesKt.coerceIn(((float) progress) / 100.0f, 0.05f, 1.0f);
                        View view = this.activity.overlay;
                        if (view != null) {
                            view.invalidate();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("overlay");
                            throw null;
                        }
                    }
                }
                return;
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar bar) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(bar, "bar");
                return;
            default:
                Intrinsics.checkNotNullParameter(bar, "bar");
                return;
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar bar) {
        // Runs in both modes: the layout is saved once per finished drag rather than on each
        // progress step, even when no control is bound.
        Intrinsics.checkNotNullParameter(bar, "bar");
        GameActivity gameActivity = this.activity;
        TouchLayoutView touchLayoutView = gameActivity.overlay;
        if (touchLayoutView != null) {
            touchLayoutView.getLayout().saveToFile(gameActivity);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("overlay");
            throw null;
        }
    }
}
