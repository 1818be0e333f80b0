package a0;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import kotlin.io.FilesKt;

/** Stand-in for Kotlin's file functions under their minified names; hands on to FilesKt. */
public final class m_2 {
    private m_2() {
    }

    public static String V(File file) {
        return FilesKt.readText(file, StandardCharsets.UTF_8);
    }

    public static void X(File file, String text) {
        FilesKt.writeText(file, text, StandardCharsets.UTF_8);
    }

    public static void Y(OutputStream stream, String text, Charset charset) throws IOException {
        stream.write(text.getBytes(charset));
    }

    public static boolean T(File file) {
        return FilesKt.deleteRecursively(file);
    }

    public static boolean R(File source, File target) {
        return FilesKt.copyRecursively(source, target, false, (file, error) -> {
            throw new RuntimeException(error);
        });
    }

    public static File copyTo(File source, File target, boolean overwrite, int mask) {
        return FilesKt.copyTo(source, target, overwrite, 8192);
    }
}
