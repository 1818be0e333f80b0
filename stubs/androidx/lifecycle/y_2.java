package androidx.lifecycle;

/** Stand-in for the process lifecycle owner's counters (a started, b resumed) and flags. Shape only. */
public final class y_2 {
    public int a;
    public int b;
    public boolean c;
    public boolean d;
    public t_2 f;
}
