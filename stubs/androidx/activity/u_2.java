package androidx.activity;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;
import kotlin.jvm.functions.Function0;

/** Stand-in for the API 33 platform back-callback helper: a(...) builds, b registers, c unregisters. */
public class u_2 {
    public static final u_2 a = new u_2();

    public OnBackInvokedCallback a(Function0 onBack) {
        return onBack::invoke;
    }

    public final void b(OnBackInvokedDispatcher dispatcher, int priority, OnBackInvokedCallback callback) {
        dispatcher.registerOnBackInvokedCallback(priority, callback);
    }

    public final void c(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        dispatcher.unregisterOnBackInvokedCallback(callback);
    }
}
