package androidx.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/** Stand-in for the reference to OnBackPressedDispatcher.updateEnabledCallbacks. */
public final class UpdateEnabledCallbacksRef extends FunctionReferenceImpl implements Function0 {
    public UpdateEnabledCallbacksRef(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke() {
        ((OnBackPressedDispatcher) receiver).updateEnabledCallbacks();
        return Unit.INSTANCE;
    }
}
