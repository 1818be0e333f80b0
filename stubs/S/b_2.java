package S;

/** Stand-in for Kotlin's lazy: a() computes the value once from the initializer and keeps it. */
public final class b_2 {
    private c0.a_2 initializer;
    private Object value;

    public b_2(c0.a_2 initializer) {
        this.initializer = initializer;
    }

    public synchronized Object a() {
        if (initializer != null) {
            value = initializer.a();
            initializer = null;
        }
        return value;
    }
}
