package androidx.lifecycle;

/** Stand-in for Lifecycle.State. */
public enum m_2 {
    DESTROYED,
    INITIALIZED,
    CREATED,
    STARTED,
    RESUMED
}
