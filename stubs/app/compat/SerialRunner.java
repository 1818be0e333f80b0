package app.compat;

/** Stand-in for a serial executor's hand-over to the next task. Shape only. */
public final class SerialRunner {
    public void scheduleNext() {
    }
}
