package T;

import java.util.AbstractList;
import java.util.Arrays;

/** Stand-in for Kotlin's ArrayDeque: b holds the elements, d is the shared empty array, a() the size. */
public final class h_2 extends AbstractList {
    public static final Object[] d = new Object[0];
    public Object[] b = d;
    private int size;

    public int a() {
        return size;
    }

    @Override
    public Object get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(index + " of " + size);
        }
        return b[index];
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public void add(int index, Object element) {
        if (size == b.length) {
            b = Arrays.copyOf(b, Math.max(4, size * 2));
        }
        System.arraycopy(b, index, b, index + 1, size - index);
        b[index] = element;
        size++;
        modCount++;
    }

    @Override
    public Object remove(int index) {
        Object old = get(index);
        System.arraycopy(b, index + 1, b, index, size - index - 1);
        b[--size] = null;
        modCount++;
        return old;
    }
}
