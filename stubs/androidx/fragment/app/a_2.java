package androidx.fragment.app;

/** Stand-in for a fragment back-stack record. Shape only. */
public final class a_2 {
}
