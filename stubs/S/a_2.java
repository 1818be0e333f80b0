package S;

/** Stand-in for Kotlin's Pair: a is the first value, b the second. */
public final class a_2 {
    public final Object a;
    public final Object b;

    public a_2(Object first, Object second) {
        this.a = first;
        this.b = second;
    }

    @Override
    public String toString() {
        return "(" + a + ", " + b + ")";
    }
}
