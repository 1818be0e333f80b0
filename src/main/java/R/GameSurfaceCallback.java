/*
 * Sizes the game surface's buffer from a stored resolution scale, and forwards surface changes and
 * destruction to the native bridge. surfaceChanged works out a target buffer size from the view
 * size and the resolutionScale preference. If the reported size differs, it requests that size
 * with setFixedSize and returns, and the holder then reports the change again. Only a call whose
 * size already matches reaches nativeSurfaceChanged. surfaceCreated does nothing beyond its null
 * check.
 */
package R;

import android.view.SurfaceHolder;
import android.view.View;


import com.mw2.recomp.GameActivity;
import com.mw2.recomp.NativeBridge;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

public final class GameSurfaceCallback implements SurfaceHolder.Callback {
    public final GameActivity activity;

    public GameSurfaceCallback(GameActivity gameActivity) {
        this.activity = gameActivity;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        Intrinsics.checkNotNullParameter(surfaceHolder, "holder");
        PrefsStore prefsStore = this.activity.prefs;
        if (prefsStore != null) {
            float scale = prefsStore.prefs.getFloat("resolutionScale", 0.0f);
            // A missing or non-positive stored scale falls back to 0.7, so a 1920x1080 view gets a
            // 1344x756 target.
            if (scale <= 0.0f) {
                scale = 0.7f;
            }
            View view = this.activity.surfaceView;
            if (view != null) {
                // Floors of 320 by 240 apply after scaling: a 400-pixel-wide view at 0.7 gives
                // 280, which is raised to 320.
                int targetWidth = Math.max(320, MathKt.roundToInt(((float) view.getWidth()) * scale));
                View heightView = this.activity.surfaceView;
                if (heightView != null) {
                    int targetHeight = Math.max(240, MathKt.roundToInt(((float) heightView.getHeight()) * scale));
                    // Resize the buffer first; the native side is told once the scaled size is in place.
                    if (width != targetWidth || height != targetHeight) {
                        surfaceHolder.setFixedSize(targetWidth, targetHeight);
                        return;
                    }
                    NativeBridge.INSTANCE.nativeSurfaceChanged(surfaceHolder.getSurface(), width, height, GameActivity.surfaceOption(this.activity));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("surfaceView");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("surfaceView");
            throw null;
        }
        // A prefs or surfaceView that was never set fails here as an uninitialized lateinit
        // property instead of as a null dereference.
        Intrinsics.throwUninitializedPropertyAccessException("prefs");
        throw null;
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        Intrinsics.checkNotNullParameter(surfaceHolder, "holder");
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        Intrinsics.checkNotNullParameter(surfaceHolder, "holder");
        // Tells the native side that the surface is gone; nothing else on the Java side is
        // cleared.
        NativeBridge.INSTANCE.nativeSurfaceDestroyed();
    }
}
