package androidx.lifecycle;

/** Stand-in for LifecycleEventObserver: b(source, event) receives each event. */
public interface p_2 {
    void b(r_2 source, Lifecycle.Event event);
}
