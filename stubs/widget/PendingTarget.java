package widget;

/** Stand-in for a pending widget target. Shape only. */
public final class PendingTarget {
}
