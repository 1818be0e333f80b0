package app.perf;

/** Stand-in for the auto-scroll ramp of a list. Shape only. */
public final class FlingAnimator {
    public long startTime;
    public long stopTime;
    public long lastSampleTime;
    public float stopValue;
    public long rampDownDuration;
    public float targetVelocity;

    public float valueAt(long time) {
        return 0.0f;
    }
}
