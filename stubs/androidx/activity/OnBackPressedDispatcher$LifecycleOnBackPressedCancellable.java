package androidx.activity;

import R.CallbackRegistry;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.p_2;
import androidx.lifecycle.r_2;
import androidx.lifecycle.t_2;

/**
 * Stand-in for the lifecycle-bound back callback: while its owner is started the callback is on
 * the dispatcher's stack; on stop it leaves it, on destroy it stops observing.
 */
public final class OnBackPressedDispatcher$LifecycleOnBackPressedCancellable implements p_2 {
    public final OnBackPressedDispatcher dispatcher;
    public final t_2 lifecycle;
    public final CallbackRegistry callback;

    public OnBackPressedDispatcher$LifecycleOnBackPressedCancellable(OnBackPressedDispatcher dispatcher, t_2 lifecycle, CallbackRegistry callback) {
        this.dispatcher = dispatcher;
        this.lifecycle = lifecycle;
        this.callback = callback;
        lifecycle.a(this);
    }

    @Override
    public final void b(r_2 source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            if (!dispatcher.b.contains(callback)) {
                dispatcher.b.add(callback);
            }
        } else if (event == Lifecycle.Event.ON_STOP) {
            dispatcher.b.remove(callback);
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            dispatcher.b.remove(callback);
            lifecycle.b(this);
        } else {
            return;
        }
        dispatcher.updateEnabledCallbacks();
    }
}
