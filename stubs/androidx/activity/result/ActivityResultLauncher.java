package androidx.activity.result;

/** Stand-in for the base of the launchers that the registry hands out. */
public abstract class ActivityResultLauncher {
}
