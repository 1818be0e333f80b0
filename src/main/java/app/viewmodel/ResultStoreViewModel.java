/*
 * A view model holding an ArrayStore. Its b override first runs getClass on the first entry and
 * throws ClassCastException when the store holds any entry. Otherwise it nulls the used slots and
 * resets size to zero.
 */
package app.viewmodel;

import androidx.lifecycle.I_2;

import app.callbacks.IndexedCallback;
import app.collection.ArrayStore;

public class ResultStoreViewModel extends I_2 {

    public final ArrayStore store = new ArrayStore();
    public static final IndexedCallback defaultOptions = new IndexedCallback(3);

    @Override
    public final void b() {
        ArrayStore targetMap = this.store;
        int targetSize = targetMap.size;
        if (targetSize > 0) {
            // the store never holds entries of a type that could be released here
            targetMap.values[0].getClass();
            throw new ClassCastException();
        }
        Object[] array = targetMap.values;
        int end = 0;
        // Only the first size slots are cleared; slots beyond size are left as they are.
        while (end < targetSize) {
            int idx = end + 1;
            array[end] = null;
            end = idx;
        }
        targetMap.size = 0;
    }
}
