package androidx.activity;

/** Stand-in for the dispatcher's back handlers: kind 1 cancels, 0 and 2 handle the back press. */
public final class s implements c0.a_2 {
    public final OnBackPressedDispatcher dispatcher;
    public final int kind;

    public s(OnBackPressedDispatcher dispatcher, int kind) {
        this.dispatcher = dispatcher;
        this.kind = kind;
    }

    @Override
    public final Object a() {
        if (kind == 1) {
            dispatcher.b();
        } else {
            dispatcher.c();
        }
        return S.d_2.c;
    }
}
