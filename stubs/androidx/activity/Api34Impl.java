package androidx.activity;

import android.window.BackEvent;
import android.window.OnBackAnimationCallback;
import android.window.OnBackInvokedCallback;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Stand-in for the API 34 platform back-callback helper that also passes back progress. */
public final class Api34Impl {
    public static final Api34Impl INSTANCE = new Api34Impl();

    public final OnBackInvokedCallback createOnBackAnimationCallback(Function1 started, Function1 progressed, Function0 invoked, Function0 cancelled) {
        return new OnBackAnimationCallback() {
            @Override
            public void onBackStarted(BackEvent backEvent) {
                // started and progressed receive the platform BackEvent itself here, whereas
                // androidx wraps it in BackEventCompat before calling them.
                started.invoke(backEvent);
            }

            @Override
            public void onBackProgressed(BackEvent backEvent) {
                progressed.invoke(backEvent);
            }

            @Override
            public void onBackInvoked() {
                invoked.invoke();
            }

            @Override
            public void onBackCancelled() {
                cancelled.invoke();
            }
        };
    }
}
