package androidx.activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.p_2;
import androidx.lifecycle.r_2;

/** Stand-in for the observer that binds a dispatcher to an activity's lifecycle. Shape only. */
public final class h_2 implements p_2 {
    public final z_2 dispatcher;
    public final f.k_2 activity;

    public h_2(z_2 dispatcher, f.k_2 activity) {
        this.dispatcher = dispatcher;
        this.activity = activity;
    }

    @Override
    public final void b(r_2 source, Lifecycle.Event event) {
    }
}
