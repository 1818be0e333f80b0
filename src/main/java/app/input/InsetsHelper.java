/*
 * Sets an insets controller so hidden system bars reappear transiently on an edge swipe.
 */
package app.input;

import android.view.WindowInsetsController;

public abstract class InsetsHelper {
    public static void setSwipeBehavior(WindowInsetsController controller) {
        controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}
