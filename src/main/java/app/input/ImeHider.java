/*
 * Hides the soft keyboard for a held view. It goes through the view's window insets controller
 * when there is one, falling back to the input method manager unless the controllable-insets
 * listener has set its flag by the time it is checked. Otherwise it uses the inherited
 * hideSoftInput.
 */
package app.input;

import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ImeHider extends DriverStore {
    /**
     * May be null, in which case the inherited path runs.
     */
    public View view;

    public ImeHider(int i, Object obj) {
        super(i, obj);
    }

    @Override
    public final void hideSoftInput() {
        WindowInsetsController windowInsetsController = null;
        View view = this.view;
        if (view != null) {
            windowInsetsController = view.getWindowInsetsController();
        }
        if (windowInsetsController != null) {
            AtomicBoolean atomicBoolean = new AtomicBoolean(false);
            ControllableInsetsListener listener = new ControllableInsetsListener(atomicBoolean);
            windowInsetsController.addOnControllableInsetsChangedListener(listener);
            // Fall back to the input method manager when the IME is not controllable.
            if (!atomicBoolean.get()) {
                if (view != null) {
                    Object systemService = view.getContext().getSystemService("input_method");
                    ((InputMethodManager) systemService).hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
            // The listener is registered only around that one check and removed before the
            // controller hides the IME, which happens whether or not the fallback ran.
            windowInsetsController.removeOnControllableInsetsChangedListener(listener);
            windowInsetsController.hide(WindowInsets.Type.ime());
            return;
        }
        super.hideSoftInput();
    }
}
