package app.tasks;

/** Stand-in for one profile entry. Shape only. */
public final class ProfileEntry {
}
