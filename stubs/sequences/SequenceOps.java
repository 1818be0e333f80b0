package sequences;

import java.util.List;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/** Stand-in for Kotlin's Sequence.toList. */
public final class SequenceOps {
    public static List toList(Sequence sequence) {
        return SequencesKt.toList(sequence);
    }
}
