/*
 * Reads and writes keyed records, each with a length prefix, inside a start-to-end window of an
 * Android Parcel. Each record starts with an int size and an int key. beginRecord writes a zero
 * size as a placeholder and patches the previous record's size when the next one begins.
 * containsKey walks forward one record at a time using those sizes. openSlice creates a nested
 * reader over the same Parcel and index tables.
 */
package app.parcel;

import android.os.Parcel;
import android.util.SparseIntArray;

import app.collection.IndexTable;

public final class ParcelBlockReader extends ParcelCursorBase {
    public final String indent;
    public final Parcel parcel;
    public final int startPosition;
    public int readPosition;
    public final int endPosition;
    /**
     * Maps each begun record's key to the parcel position of its size slot, so that size can be
     * patched later.
     */
    public final SparseIntArray recordOffsets = new SparseIntArray();
    /**
     * -1 means no record has been begun yet.
     */
    public int openRecordKey;
    /**
     * -1 until the first record header has been read.
     */
    public int currentKey;

    public ParcelBlockReader(Parcel parcel) {
        // Covers the Parcel from its current position to the end of its data, with empty index
        // tables and no indent.
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new IndexTable(0), new IndexTable(0), new IndexTable(0));
    }

    public ParcelBlockReader(Parcel parcel, int start, int end, String indent, IndexTable primaryTable, IndexTable secondaryTable, IndexTable tertiaryTable) {
        super(primaryTable, secondaryTable, tertiaryTable);
        this.openRecordKey = -1;
        this.currentKey = -1;
        this.parcel = parcel;
        this.startPosition = start;
        this.endPosition = end;
        this.readPosition = start;
        this.indent = indent;
    }

    @Override
    public final ParcelBlockReader openSlice() {
        Parcel parcel = this.parcel;
        int dataPosition = parcel.dataPosition();
        int position = this.readPosition;
        // The slice starts at the parcel's current position and ends at readPosition once this
        // reader has advanced, or otherwise at this reader's own end; each nesting level adds two
        // spaces of indent.
        if (position != this.startPosition) {
            return new ParcelBlockReader(parcel, dataPosition, position, this.indent + "  ", this.primaryTable, this.secondaryTable, this.tertiaryTable);
        }
        return new ParcelBlockReader(parcel, dataPosition, this.endPosition, this.indent + "  ", this.primaryTable, this.secondaryTable, this.tertiaryTable);
    }

    @Override
    public final boolean containsKey(int key) {
        // Skips whole records until the key matches, the window ends, or a later key in string
        // order appears; searching for 10 while on key 2 returns false at once, since "2" sorts
        // after "10".
        while (this.readPosition < this.endPosition) {
            int current = this.currentKey;
            if (current == key) {
                return true;
            }
            // Records are ordered by the string form of their key.
            if (String.valueOf(current).compareTo(String.valueOf(key)) > 0) {
                return false;
            }
            int position = this.readPosition;
            Parcel parcel = this.parcel;
            parcel.setDataPosition(position);
            // readPosition jumps past the record at the old position while currentKey takes that
            // record's key, leaving the parcel positioned at that record's body.
            this.readPosition += parcel.readInt();
            this.currentKey = parcel.readInt();
        }
        return this.currentKey == key;
    }

    @Override
    public final void beginRecord(int key) {
        int openKey = this.openRecordKey;
        SparseIntArray sparseIntArray = this.recordOffsets;
        Parcel parcel = this.parcel;
        if (openKey >= 0) {
            // Patch the size of the previously opened record.
            int recordStart = sparseIntArray.get(openKey);
            int dataPosition = parcel.dataPosition();
            parcel.setDataPosition(recordStart);
            // The size includes the 8-byte header: a record begun at 100, with the next one begun
            // at 140, gets size 40.
            parcel.writeInt(dataPosition - recordStart);
            parcel.setDataPosition(dataPosition);
        }
        this.openRecordKey = key;
        // The newest record keeps its zero size until a later beginRecord patches it.
        sparseIntArray.put(key, parcel.dataPosition());
        parcel.writeInt(0);
        parcel.writeInt(key);
    }
}
