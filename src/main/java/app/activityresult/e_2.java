package app.activityresult;

import androidx.lifecycle.t_2;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds a lifecycle together with a list that starts empty.
 */
public final class e_2 {
    public final ArrayList b;
    public final t_2 a;

    public e_2(t_2 lifecycle) {
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        this.a = lifecycle;
        this.b = new ArrayList();
    }
}
