package T;

import java.util.Collections;
import java.util.List;

/** Stand-in for Kotlin's EmptyList: a is the empty list. */
public final class r_2 {
    public static final List a = Collections.emptyList();

    private r_2() {
    }
}
