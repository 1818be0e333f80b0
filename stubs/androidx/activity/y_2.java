package androidx.activity;

import app.runtime.FunctionRef;

/** Stand-in for the reference to OnBackPressedDispatcher.updateEnabledCallbacks. */
public final class y_2 extends FunctionRef implements c0.a_2 {
    public y_2(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature);
    }

    @Override
    public final Object a() {
        ((OnBackPressedDispatcher) receiver).updateEnabledCallbacks();
        return S.d_2.c;
    }
}
