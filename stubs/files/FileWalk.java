package files;

import java.io.File;
import java.util.Iterator;

import kotlin.io.FilesKt;
import kotlin.sequences.Sequence;

/** Stand-in for Kotlin's FileTreeWalk: the files under start, to maxDepth; hands on to FilesKt.walk. */
public final class FileWalk implements Sequence<File> {
    public final File start;
    public final WalkDirection direction;
    public final int maxDepth;

    public FileWalk(File start, WalkDirection direction, Object onEnter, int maxDepth) {
        this.start = start;
        this.direction = direction;
        this.maxDepth = maxDepth;
    }

    @Override
    public Iterator<File> iterator() {
        return FilesKt.walk(start, direction.direction).maxDepth(maxDepth).iterator();
    }
}
