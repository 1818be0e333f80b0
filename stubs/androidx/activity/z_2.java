package androidx.activity;

/** Stand-in for the dispatcher an activity hands to its lifecycle observer. Shape only. */
public final class z_2 {
}
