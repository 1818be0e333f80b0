package androidx.activity;

import R.CallbackRegistry;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Stand-in for the lifecycle-bound back callback: while its owner is started the callback is on
 * the dispatcher's stack; on stop it leaves it, on destroy it stops observing.
 */
public final class OnBackPressedDispatcher$LifecycleOnBackPressedCancellable implements LifecycleEventObserver {
    public final OnBackPressedDispatcher dispatcher;
    public final Lifecycle lifecycle;
    public final CallbackRegistry callback;

    public OnBackPressedDispatcher$LifecycleOnBackPressedCancellable(OnBackPressedDispatcher dispatcher, Lifecycle lifecycle, CallbackRegistry callback) {
        this.dispatcher = dispatcher;
        this.lifecycle = lifecycle;
        this.callback = callback;
        lifecycle.addObserver(this);
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Edits the dispatcher's list directly; the library instead adds through
        // addCancellableCallback and removes by cancelling the returned cancellable.
        if (event == Lifecycle.Event.ON_START) {
            if (!dispatcher.onBackPressedCallbacks.contains(callback)) {
                dispatcher.onBackPressedCallbacks.add(callback);
            }
        } else if (event == Lifecycle.Event.ON_STOP) {
            dispatcher.onBackPressedCallbacks.remove(callback);
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            dispatcher.onBackPressedCallbacks.remove(callback);
            lifecycle.removeObserver(this);
        } else {
            return;
        }
        dispatcher.updateEnabledCallbacks();
    }
}
