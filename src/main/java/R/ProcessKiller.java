/*
 * Runnable that kills the app's own process when run; both modes do the same thing, and
 * DialogButtonListener posts it with a delay after finishing the activity.
 */
package R;

import com.mw2.recomp.GameActivity;

public final class ProcessKiller implements Runnable {
    public final int mode;

    public ProcessKiller(int mode) {
        this.mode = mode;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0: {
                int initMarker = GameActivity.INIT_MARKER;
                // Nothing after this line runs in this process, so any saving has to happen before
                // the runnable is posted.
                android.os.Process.killProcess(android.os.Process.myPid());
                return;
            }
            default: {
                int initMarker = GameActivity.INIT_MARKER;
                android.os.Process.killProcess(android.os.Process.myPid());
                return;
            }
        }
    }
}
