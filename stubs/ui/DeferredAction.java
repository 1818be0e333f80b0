package ui;

/** Stand-in for a deferred UI action. Shape only. */
public final class DeferredAction {
    public static void perform(DeferredAction action) {
    }
}
