package files;

import kotlin.io.FileWalkDirection;

/** Stand-in for Kotlin's FileWalkDirection. */
public enum WalkDirection {
    TOP_DOWN(FileWalkDirection.TOP_DOWN),
    BOTTOM_UP(FileWalkDirection.BOTTOM_UP);

    public final FileWalkDirection direction;

    WalkDirection(FileWalkDirection direction) {
        this.direction = direction;
    }
}
