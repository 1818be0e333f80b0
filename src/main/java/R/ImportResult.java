package R;

/**
 * Base of the driver-import outcomes. It also holds the four tables that TableWriter writes into
 * the stats file. The game's own tables are data that this code does not hold: these are plain
 * placeholders of the same lengths, each entry inside the region TableWriter writes.
 */
public abstract class ImportResult {
    /** 480 triples of (key, slot, word). */
    public static final int[] triples = new int[1440];
    public static final int[] flagsB = new int[571];
    public static final int[] flagsC = new int[303];
    public static final int[] flagsD = new int[26];

    static {
        for (int i = 0; i < 480; i++) {
            triples[i * 3] = i;
        }
        for (int i = 0; i < flagsB.length; i++) {
            flagsB[i] = i;
        }
        for (int i = 0; i < flagsC.length; i++) {
            flagsC[i] = i;
        }
        for (int i = 0; i < flagsD.length; i++) {
            flagsD[i] = i;
        }
    }
}
