package d0;

import java.util.regex.Pattern;

/** Stand-in for Kotlin's ObjectRef (field b); built from a regex string, b holds its Pattern. */
public final class g {
    public Object b;

    public g() {
    }

    public g(String regex) {
        this.b = Pattern.compile(regex);
    }
}
