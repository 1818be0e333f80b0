package androidx.lifecycle;

/** Stand-in for the process lifecycle owner's counters and flags. Shape only. */
public final class ProcessLifecycleOwner {
    public int startedCounter;
    public int resumedCounter;
    public boolean pauseSent;
    public boolean stopSent;
    public LifecycleRegistry registry;
}
