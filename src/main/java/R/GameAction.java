package R;

import com.mw2.recomp.GameActivity;

/** What the game screen's menu button runs: the in-game menu. */
public final class GameAction implements Runnable {
    public final GameActivity activity;

    public GameAction(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        GameActivity.handleMenuAction(activity);
    }
}
