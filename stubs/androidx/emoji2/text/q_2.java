package androidx.emoji2.text;

/** Stand-in for the emoji font config: a is its loader. Shape only. */
public final class q_2 {
    public p_2 a;
}
