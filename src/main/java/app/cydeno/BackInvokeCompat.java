/*
 * Static helpers for the platform back-gesture API: one casts an object to OnBackInvokedCallback,
 * the other registers the given callback with priority 1000000.
 */
package app.cydeno;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.activity.t_2;

public abstract class BackInvokeCompat {
    public static final OnBackInvokedCallback toCallback(Object obj) {
        return (OnBackInvokedCallback) obj;
    }

    public static final void registerBackCallback(OnBackInvokedDispatcher onBackInvokedDispatcher,
            t_2 callback) {
        onBackInvokedDispatcher.registerOnBackInvokedCallback(1000000, callback);
    }
}
