/*
 * Immersive controller whose setImmersive always uses the insets controller's swipe behavior,
 * never the decor-view flags.
 */
package app.input;

import android.view.Window;

public final class StickyImmersiveController extends ImmersiveController {
    public StickyImmersiveController(Window window, DriverStore driverStore) {
        super(window, driverStore);
    }

    @Override
    public final void setImmersive() {
        InsetsHelper.setSwipeBehavior(insetsController);
    }
}
