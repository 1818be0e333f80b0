package androidx.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/** Stand-in for the reference to OnBackPressedDispatcher.updateEnabledCallbacks. */
public final class y_2 extends FunctionReferenceImpl implements Function0 {
    public y_2(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, 0);
    }

    @Override
    public final Object invoke() {
        ((OnBackPressedDispatcher) receiver).updateEnabledCallbacks();
        return Unit.INSTANCE;
    }
}
