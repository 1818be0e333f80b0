/*
 * Static helpers: failIfNotNull throws ClassCastException for any non-null value, and concat("a",
 * 2, "b", 5) returns "a2b5".
 */
package app.tasks;

public abstract class Checks {

    public static void failIfNotNull(Object obj) {
        if (obj != null) {
            throw new ClassCastException();
        }
    }

    public static String concat(String prefix, int count, String suffix, int endIndex) {
        return new StringBuilder(prefix).append(count).append(suffix).append(endIndex).toString();
    }
}
