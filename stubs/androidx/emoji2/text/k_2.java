package androidx.emoji2.text;

import java.util.concurrent.ThreadPoolExecutor;

/** Stand-in for the emoji loader callback wrapper. Shape only. */
public final class k_2 {
    public k_2(A.b_2 callback, ThreadPoolExecutor executor) {
    }
}
