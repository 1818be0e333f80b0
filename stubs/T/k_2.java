package T;

import java.util.Arrays;
import java.util.List;

/** Stand-in for Kotlin's listOf(array). */
public final class k_2 {
    private k_2() {
    }

    public static List R(Object[] elements) {
        return kotlin.collections.CollectionsKt.listOf(Arrays.copyOf(elements, elements.length));
    }
}
