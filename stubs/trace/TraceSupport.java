package trace;

/** Stand-in for the trace helper's init marker. Shape only. */
public final class TraceSupport {
    public static int initMarker;
}
