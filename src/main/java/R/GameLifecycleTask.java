/*
 * Zero-argument callback for GameActivity whose kind selects the work: saving the touch layout,
 * refreshing controls, or building a PrefsStore.
 */
package R;

import com.mw2.recomp.GameActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class GameLifecycleTask implements Function0 {
    public final int kind;
    public final GameActivity activity;

    public GameLifecycleTask(GameActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        GameActivity host = this.activity;
        switch (this.kind) {

            case 0:
                // overlay is a late-initialised field, so reading it before the activity sets it
                // throws UninitializedPropertyAccessException; the throw null after that call is
                // never reached.
                TouchLayoutView touchLayoutView = host.overlay;

                if (touchLayoutView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("overlay");
                    throw null;
                }

                // The layout is saved through the activity exactly as it stands at call time.
                touchLayoutView.getLayout().saveToFile(host);
                return Unit.INSTANCE;

            case 1:
                host.refreshControls();
                return Unit.INSTANCE;

            default:
                // Any other kind builds a new PrefsStore on each call instead of returning
                // Unit.INSTANCE.
                return new PrefsStore(host);
        }
    }
}
