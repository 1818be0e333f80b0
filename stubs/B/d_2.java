package B;

/** Stand-in for the emoji-font initializer's holder: b keeps its context. Shape only. */
public final class d_2 {
    public Object b;
}
