package sequences;

import java.util.Iterator;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/** Stand-in for Kotlin's filtered sequence; hands on to SequencesKt.filter. */
public final class FilteringSequence implements Sequence {
    private final Sequence filtered;

    public FilteringSequence(Sequence source, c0.l_2 predicate, int mask) {
        this.filtered = SequencesKt.filter(source, item -> (Boolean) predicate.c(item));
    }

    @Override
    public Iterator iterator() {
        return filtered.iterator();
    }
}
