/*
 * Subclass of A.b_2 that records the registry and key it was built with.
 */
package app.activityresult;

import androidx.activity.l_2;

public final class h_2 extends A.b_2 {
    public final l_2 g;
    public final String h;

    public h_2(l_2 registry, String key, A.b_2 contract) {
        this.g = registry;
        this.h = key;
    }
}
