/*
 * Runnable that applies one vibration request: a strength of zero or less cancels vibration, and a
 * positive strength plays a 160 ms pulse.
 */
package R;

import android.os.VibrationEffect;
import android.os.Vibrator;

import com.mw2.recomp.GameActivity;
import kotlin.ranges.RangesKt;

public final class VibrationRunnable implements Runnable {
    public final int strength;
    public final Vibrator vibrator;

    public VibrationRunnable(int strength, Vibrator vibrator) {
        this.strength = strength;
        this.vibrator = vibrator;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int initMarker = GameActivity.INIT_MARKER;
        int strength = this.strength;
        Vibrator vibrator = this.vibrator;
        // Any failure from the vibrator is swallowed, so the posting thread carries on.
        try {
            // Integer scaling maps 65535 to 255 and 32768 to 127; small positive values round down
            // to 0 and are lifted to 1, the lowest amplitude a one-shot effect takes.
            if (strength <= 0) {
                vibrator.cancel();
            } else {
                // Scale the 0..65535 strength to a 1..255 amplitude
                vibrator.vibrate(VibrationEffect.createOneShot(160L, RangesKt.coerceIn((strength * 255) / 65535, 1, 255)));
            }
        } catch (Throwable unused) {
        }
    }
}
