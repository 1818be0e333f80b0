package S;

/** Stand-in for Kotlin's Unit: c is its one value. */
public final class d_2 {
    public static final d_2 c = new d_2();

    private d_2() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
