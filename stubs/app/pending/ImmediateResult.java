package app.pending;

/** Stand-in for a result known at launch time. Shape only. */
public final class ImmediateResult {
    public Object value;
}
