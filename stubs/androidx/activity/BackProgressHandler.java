package androidx.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Stand-in for the dispatcher's back-progress handlers (kind 0 started, 1 progressed). */
public final class BackProgressHandler implements Function1 {
    public final OnBackPressedDispatcher dispatcher;
    public final int kind;

    public BackProgressHandler(OnBackPressedDispatcher dispatcher, int kind) {
        this.dispatcher = dispatcher;
        this.kind = kind;
    }

    /**
     * Ignores the event; the library forwards it.
     */
    @Override
    public final Object invoke(Object backEvent) {
        return Unit.INSTANCE;
    }
}
