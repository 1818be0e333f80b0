package app.callbacks;

/** Stand-in for the profile installer's diagnostics callback. Shape only. */
public final class IndexedCallback {
}
