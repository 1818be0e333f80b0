/*
 * Finds stats files under a directory and lets a caller-supplied function edit each recognised one
 * in memory. It then recomputes the file's CRC32 and replaces the file through a .part file,
 * keeping a one-time .backup copy. patchSaves walks the tree with FileSelectorFunction(0), reads
 * each candidate fully, checks its size and two header words with readIntLe, and only then calls
 * the function and writes. Files that fail the size or header test are skipped without error.
 */
package R;

import files.ExposedByteArrayOutputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.zip.CRC32;

import kotlin.collections.CollectionsKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.io.ConstantsKt;
import kotlin.io.FileTreeWalk;
import kotlin.io.FileWalkDirection;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;

public final class SaveStatsPatcher {
    public static final SaveStatsPatcher INSTANCE = new SaveStatsPatcher();

    // Reads a little-endian 32-bit integer at the given offset.
    public static int readIntLe(byte[] bArr, int i) {
        return ((bArr[i + 3] & 255) << 24) | (bArr[i] & 255) | ((bArr[i + 1] & 255) << 8) | ((bArr[i + 2] & 255) << 16);
    }

    // Patches every stats file under the directory, rewrites its CRC32 and returns how many files were changed.
    public static final int patchSaves(File file, Function2 binaryFunction) {
        try {
            byte[] bArrReadBytes;
            File fileI;
            List statsFiles;
            // A path that is not a directory yields no candidates, which ends in the "No stats
            // files" error below.
            if (!file.isDirectory()) {
                statsFiles = CollectionsKt.emptyList();
            } else {
                FileWalkDirection walkDirection = FileWalkDirection.TOP_DOWN;
                FileTreeWalk fileWalk = FilesKt.walk(file, walkDirection);
                FileSelectorFunction fileSelectorFunction = new FileSelectorFunction(0);
                statsFiles = SequencesKt.toList(SequencesKt.filter(fileWalk, fileSelectorFunction));
            }
            int iIntValue = 0;
            Iterator it = statsFiles.iterator();
            while (true) {
                String str = "No stats files under saves/";
                if (!it.hasNext()) {
                    // Reaching the end with zero patched files throws even when candidates
                    // existed, so a directory holding only unrecognised files still fails.
                    if (iIntValue != 0) {
                        return iIntValue;
                    }
                    throw new IllegalStateException(str);
                }
                File file2 = (File) it.next();
                String str2 = "<this>";
                Intrinsics.checkNotNullParameter(file2, str2);
                FileInputStream fileInputStream = new FileInputStream(file2);
                try {
                    // Reads the whole file. An array sized to the reported length is filled first,
                    // bytes beyond that length are appended through a growable buffer, and a short
                    // read trims the array to what arrived.
                    long length = file2.length();
                    if (length > 2147483647L) {
                        throw new OutOfMemoryError("File " + file2 + " is too big (" + length + " bytes) to fit in memory.");
                    }
                    int i = (int) length;
                    byte[] bArr = new byte[i];
                    int i2 = 0;
                    int i3 = i;
                    while (i3 > 0) {
                        int i4 = fileInputStream.read(bArr, i2, i3);
                        if (i4 < 0) {
                            break;
                        }
                        i2 += i4;
                        i3 -= i4;
                    }
                    if (i3 <= 0) {
                        int i5 = fileInputStream.read();
                        if (i5 != -1) {
                            ExposedByteArrayOutputStream outputStream = new ExposedByteArrayOutputStream(8193);
                            outputStream.write(i5);
                            ByteStreamsKt.copyTo(fileInputStream, outputStream, ConstantsKt.DEFAULT_BUFFER_SIZE);
                            int iSize = outputStream.size() + i;
                            if (iSize < 0) {
                                throw new OutOfMemoryError("File " + file2 + " is too big to fit in memory.");
                            }
                            byte[] bArrA = outputStream.buffer();
                            byte[] bArrCopyOf = Arrays.copyOf(bArr, iSize);
                            Intrinsics.checkNotNullExpressionValue(bArrCopyOf, "copyOf(...)");
                            System.arraycopy(bArrA, 0, bArrCopyOf, i, outputStream.size());
                            bArr = bArrCopyOf;
                        }
                    } else {
                        bArr = Arrays.copyOf(bArr, i2);
                        Intrinsics.checkNotNullExpressionValue(bArr, "copyOf(...)");
                    }
                    bArrReadBytes = bArr;
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        CloseableKt.closeFinally(fileInputStream, th);
                    }
                }
                CloseableKt.closeFinally(fileInputStream, null);
                int length2 = bArrReadBytes.length;
                // Only two sizes are recognised. An 8192-byte file has its header at offset 0 and
                // an 8197-byte file at offset 4, so the checked words sit at 4 and 8, or at 8 and
                // 12.
                if (length2 != 8192 && length2 != 8197) {
                    continue;
                }
                int i6 = length2 != 8192 ? length2 != 8197 ? 0 : 4 : 0;
                if (readIntLe(bArrReadBytes, 4 + i6) == 155 && readIntLe(bArrReadBytes, i6 + 8) == 2074144879) {
                    // The function receives the array and the payload start, 4 or 8, and edits the
                    // array in place before the checksum is taken, so the checksum covers its
                    // changes.
                    binaryFunction.invoke(bArrReadBytes, 4 + i6);
                    CRC32 crc32 = new CRC32();
                    // The CRC covers 8188 bytes from the payload start: bytes 4 to 8191 of an
                    // 8192-byte file, or bytes 8 to 8195 of an 8197-byte one, which leaves its
                    // last byte outside. It is stored big-endian in the four bytes before the
                    // payload, so 0x12345678 is written as 12 34 56 78.
                    crc32.update(bArrReadBytes, 4 + i6, 8188);
                    int value = (int) crc32.getValue();
                    for (int i7 = 0; i7 < 4; i7++) {
                        bArrReadBytes[i6 + i7] = (byte) (value >>> (24 - (i7 * 8)));
                    }
                    File fileI2 = new File(file2.getParent(), file2.getName() + ".backup");
                    // The backup is made only when none exists, so repeated runs keep the first
                    // copy rather than an already patched one.
                    if (!fileI2.exists()) {
                        FilesKt.copyTo(file2, fileI2, false, ConstantsKt.DEFAULT_BUFFER_SIZE);
                    }
                    // Writing to a .part file and renaming it over the original means a failed
                    // write throws before the save is touched. A failed rename throws and stops
                    // the whole run.
                    fileI = new File(file2.getParent(), file2.getName() + ".part");
                    FileOutputStream fileOutputStream = new FileOutputStream(fileI);
                    try {
                        fileOutputStream.write(bArrReadBytes);
                    } catch (Throwable th2) {
                        try {
                            throw th2;
                        } finally {
                            CloseableKt.closeFinally(fileOutputStream, th2);
                        }
                    }
                    CloseableKt.closeFinally(fileOutputStream, null);
                    if (!fileI.renameTo(file2)) {
                        throw new IllegalStateException("Cannot write " + file2.getName());
                    }
                    iIntValue++;
                }
            }
        } catch (Throwable undeclared) {
            // Every failure, including an IOException, leaves through here unchanged, though the
            // method declares no checked exceptions.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
