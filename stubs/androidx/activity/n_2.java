package androidx.activity;

/** Stand-in for a class-init marker of the activity library. Shape only. */
public final class n_2 {
    public static int s;
}
