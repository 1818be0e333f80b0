/*
 * Puts a window into immersive mode and hides its system bars. setImmersive sets sticky immersive
 * flags on the decor view when a window is held, and otherwise sets swipe-to-show behavior on the
 * insets controller. hideSystemBars hides the bars through that controller.
 */
package app.input;

import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import app.insets.InsetsControllerBase;

public class ImmersiveController extends InsetsControllerBase {
    public final Window window;
    public final WindowInsetsController insetsController;

    public ImmersiveController(Window window, DriverStore driverStore) {
        super();
        WindowInsetsController controller = window.getInsetsController();
        this.insetsController = controller;
        this.window = window;
    }

    @Override
    public void setImmersive() {
        Window sharedWindow = this.window;
        if (sharedWindow != null) {
            // Record the chosen bars behavior on the decor view.
            sharedWindow.getDecorView().setTag(356039078, 2);

            View decor = this.window.getDecorView();
            // Clearing the non-sticky immersive flag before setting the sticky one leaves only the
            // sticky variant active.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_IMMERSIVE);

            View decorView = this.window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            return;
        }

        InsetsHelper.setSwipeBehavior(this.insetsController);
    }

    @Override
    public final void hideSystemBars() {
        // Covers status, navigation and caption bars.
        this.insetsController.hide(WindowInsets.Type.systemBars());
    }
}
