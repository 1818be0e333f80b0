package androidx.activity.result.contract;

/** Stand-in for an activity-result contract: what a launcher starts and what its result is. */
public abstract class ActivityResultContract {
}
