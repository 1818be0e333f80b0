/*
 * Kotlin Function0 singleton, a, whose invoke returns a random Integer request code offset by
 * 65536.
 */
package app.activityresult;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class f_2 extends Lambda implements Function0 {
    public static final f_2 a = new f_2(0);

    public f_2(int i) {
        super(i);
    }

    // Random request code at or above 0x10000.
    @Override
    public final Object invoke() {
        int request = g0.e_2.b.a().nextInt(2147418112);
        // A draw from 0 to 2147418111 plus 65536 tops out at 2147483647, Integer.MAX_VALUE, so the
        // sum cannot overflow.
        return Integer.valueOf((65536 + request));
    }
}
