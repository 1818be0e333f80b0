/*
 * Writes fixed tables into a byte array at offsets from the given base, chosen by variant. Variant
 * 2 bumps a little-endian counter, and variant 3 fills a slot table, a word table and three
 * bitmaps from ImportResult data. Any other variant stores a constant 32-bit value little-endian
 * at base + 2056. Each call returns Unit.
 */
package app.input;

import kotlin.jvm.functions.Function2;
import R.ImportResult;
import kotlin.Unit;

public final class TableWriter implements Function2 {
    public final int variant;

    @Override
    public Object invoke(Object p0, Object p1) {
        int variant = this.variant;
        byte[] bytes = (byte[]) p0;
        int base = ((Integer) p1).intValue();
        switch (variant) {
            case 2:
                // Increment the little-endian counter modulo 11.
                int counterOffset = base + 2064;
                // Bytes are assembled little-endian; the new value is (counter + 1) mod 11, so 10
                // wraps to 0 and 3 becomes 4.
                int counter = ((bytes[counterOffset + 3] & 255) << 24) | (bytes[counterOffset] & 255)
                        | ((bytes[counterOffset + 1] & 255) << 8) | ((bytes[counterOffset + 2] & 255) << 16);
                for (int i = 0; i < 4; i++) {
                    bytes[counterOffset + i] = (byte) ((((counter + 1) % 11) >>> (i * 8)) & 255);
                }
                return Unit.INSTANCE;
            case 3:
                int slotOffset = base + 3643;
                int wordBase = base + 4155;
                // The triples array holds 480 entries of key, slot and word. Key indexes a byte at
                // base + 3643 that stores slot + 1, and a four-byte little-endian word at base +
                // 4155 + key * 4, so key 5 writes bytes base + 4175 to 4178.
                for (int i = 0; i < 1440; i += 3) {
                    int key = ImportResult.triples[i];
                    int slot = ImportResult.triples[i + 1];
                    int word = ImportResult.triples[i + 2];
                    bytes[slotOffset + key] = (byte) (slot + 1);
                    int wordOffset = (key * 4) + wordBase;
                    for (int j = 0; j < 4; j++) {
                        bytes[wordOffset + j] = (byte) ((word >>> (j * 8)) & 255);
                    }
                }
                // Set the listed bits in each bitmap.
                for (int i = 0; i < 571; i++) {
                    // Bit n lands in byte n / 8 of its bitmap under mask 1 << (n % 8), so bit 13
                    // sets 0x20 in the second byte; bits are only ever set, never cleared.
                    int bit = ImportResult.flagsB[i];
                    int flagOffset = (bit / 8) + base + 6631;
                    bytes[flagOffset] = (byte) ((1 << (bit % 8)) | bytes[flagOffset]);
                }
                for (int i = 0; i < 303; i++) {
                    int bit = ImportResult.flagsC[i];
                    int flagOffset = (bit / 8) + base + 6503;
                    bytes[flagOffset] = (byte) ((1 << (bit % 8)) | bytes[flagOffset]);
                }
                for (int i = 0; i < 26; i++) {
                    int bit = ImportResult.flagsD[i];
                    int flagOffset = (bit / 8) + base + 6759;
                    bytes[flagOffset] = (byte) ((1 << (bit % 8)) | bytes[flagOffset]);
                }
                return Unit.INSTANCE;
            default:
                int headerOffset = base + 2056;
                int headerValue = 2516000;
                for (int i = 0; i < 4; i++) {
                    bytes[headerOffset + i] = (byte) ((headerValue >>> (i * 8)) & 255);
                }
                return Unit.INSTANCE;
        }
    }

    public TableWriter(int variant) {
        this.variant = variant;
    }
}
