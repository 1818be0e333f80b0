package androidx.activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/** Stand-in for the observer that binds a dispatcher to an activity's lifecycle. Shape only. */
public final class h_2 implements LifecycleEventObserver {
    public final z_2 dispatcher;
    public final AppCompatActivity activity;

    public h_2(z_2 dispatcher, AppCompatActivity activity) {
        this.dispatcher = dispatcher;
        this.activity = activity;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
    }
}
