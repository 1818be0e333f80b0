package androidx.lifecycle;

/** Stand-in for LifecycleOwner: c() gives its lifecycle. */
public interface r_2 {
    t_2 c();
}
