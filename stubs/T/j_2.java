package T;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** Stand-in for Kotlin's joinToString (U) and sortedWith (W). */
public final class j_2 {
    private j_2() {
    }

    public static String U(Iterable items, String separator, String prefix, String postfix, c0.l_2 transform, int mask) {
        StringBuilder sb = new StringBuilder(prefix == null ? "" : prefix);
        boolean first = true;
        for (Object item : items) {
            if (!first) {
                sb.append(separator);
            }
            first = false;
            sb.append(transform == null ? item : transform.c(item));
        }
        return sb.append(postfix == null ? "" : postfix).toString();
    }

    public static List W(Iterable items, Comparator comparator) {
        List list = new ArrayList();
        for (Object item : items) {
            list.add(item);
        }
        list.sort(comparator);
        return list;
    }
}
