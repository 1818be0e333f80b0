package app.collection;

import java.util.Iterator;

/** Stand-in for the iterator over an ArrayBackedSet. */
public final class SetIterator implements Iterator {
    private final Iterator iterator;

    public SetIterator(ArrayBackedSet set) {
        this.iterator = set.iterator();
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public Object next() {
        return iterator.next();
    }
}
