package R;

import com.mw2.recomp.GameActivity;

public final class GameLifecycleTask implements c0.a_2 {
    public final int kind;
    public final GameActivity activity;

    public GameLifecycleTask(GameActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final Object a() {
        GameActivity host = this.activity;
        switch (this.kind) {

            case 0:
                TouchLayoutView touchLayoutView = host.overlay;

                // Kind 0 saves the touch layout and throws if overlay has not been set yet.
                if (touchLayoutView == null) {
                    d0.d_2.g("overlay");
                    throw null;
                }

                touchLayoutView.getLayout().saveToFile(host);
                return S.d_2.c;

            case 1:
                host.refreshControls();
                return S.d_2.c;

            default:
                // Any other kind builds a new PrefsStore on each call instead of returning
                // S.d_2.c.
                return new PrefsStore(host);
        }
    }
}
