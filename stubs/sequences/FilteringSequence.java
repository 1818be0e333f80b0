package sequences;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/** Stand-in for Kotlin's filtered sequence; hands on to SequencesKt.filter. */
public final class FilteringSequence implements Sequence {
    private final Sequence filtered;

    public FilteringSequence(Sequence source, Function1 predicate, int mask) {
        this.filtered = SequencesKt.filter(source, item -> (Boolean) predicate.invoke(item));
    }

    @Override
    public Iterator iterator() {
        return filtered.iterator();
    }
}
