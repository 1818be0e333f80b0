package androidx.profileinstaller;

/** Stand-in for the profile installer's initializer. Shape only. */
public final class ProfileInstallerInitializer {
}
