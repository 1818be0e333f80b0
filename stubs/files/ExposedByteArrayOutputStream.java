package files;

import java.io.ByteArrayOutputStream;

/** Stand-in for Kotlin's byte stream whose buffer() exposes its array without a copy. */
public final class ExposedByteArrayOutputStream extends ByteArrayOutputStream {
    public ExposedByteArrayOutputStream(int size) {
        super(size);
    }

    public byte[] buffer() {
        return buf;
    }
}
