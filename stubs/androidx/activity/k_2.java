package androidx.activity;

/** Stand-in for the activity's report-drawn holder: b is the pending runnable. Shape only. */
public class k_2 {
    public Runnable b;
}
