package androidx.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Stand-in for the dispatcher's back handlers: kind 1 cancels, 0 and 2 handle the back press. */
public final class BackInvokeHandler implements Function0 {
    public final OnBackPressedDispatcher dispatcher;
    public final int kind;

    public BackInvokeHandler(OnBackPressedDispatcher dispatcher, int kind) {
        this.dispatcher = dispatcher;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (kind == 1) {
            dispatcher.onBackCancelled();
        } else {
            dispatcher.onBackPressed();
        }
        return Unit.INSTANCE;
    }
}
