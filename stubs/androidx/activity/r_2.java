package androidx.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Stand-in for the dispatcher's back-progress handlers (kind 0 started, 1 progressed). */
public final class r_2 implements Function1 {
    public final OnBackPressedDispatcher dispatcher;
    public final int kind;

    public r_2(OnBackPressedDispatcher dispatcher, int kind) {
        this.dispatcher = dispatcher;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object backEvent) {
        return Unit.INSTANCE;
    }
}
