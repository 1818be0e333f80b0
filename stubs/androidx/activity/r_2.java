package androidx.activity;

/** Stand-in for the dispatcher's back-progress handlers (kind 0 started, 1 progressed). */
public final class r_2 implements c0.l_2 {
    public final OnBackPressedDispatcher dispatcher;
    public final int kind;

    public r_2(OnBackPressedDispatcher dispatcher, int kind) {
        this.dispatcher = dispatcher;
        this.kind = kind;
    }

    @Override
    public final Object c(Object backEvent) {
        return S.d_2.c;
    }
}
