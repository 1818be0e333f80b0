/*
 * Pairs a non-null Lifecycle with an initially empty list; the Kotlin null check in the
 * constructor rejects a null lifecycle.
 */
package app.activityresult;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class e_2 {
    public final ArrayList b;
    public final Lifecycle a;

    public e_2(Lifecycle lifecycle) {
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        this.a = lifecycle;
        this.b = new ArrayList();
    }
}
