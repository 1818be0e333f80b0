package androidx.activity;

import android.window.BackEvent;
import android.window.OnBackAnimationCallback;
import android.window.OnBackInvokedCallback;

/** Stand-in for the API 34 platform back-callback helper that also passes back progress. */
public final class w_2 {
    public static final w_2 a = new w_2();

    public final OnBackInvokedCallback a(c0.l_2 started, c0.l_2 progressed, c0.a_2 invoked, c0.a_2 cancelled) {
        return new OnBackAnimationCallback() {
            @Override
            public void onBackStarted(BackEvent backEvent) {
                started.c(backEvent);
            }

            @Override
            public void onBackProgressed(BackEvent backEvent) {
                progressed.c(backEvent);
            }

            @Override
            public void onBackInvoked() {
                invoked.a();
            }

            @Override
            public void onBackCancelled() {
                cancelled.a();
            }
        };
    }
}
