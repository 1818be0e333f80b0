package app.input;

import android.content.Context;

import R.DriverInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONObject;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;

/**
 * The drivers folder of the app: one folder per driver, each with a meta.json naming its library.
 * value holds the owning context; kind tells the merged users apart.
 */
public final class DriverStore {
    public final int kind;
    public final Object value;
    public Object current;

    public DriverStore(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    public final File getDriversDir() {
        File dir = new File(((Context) value).getFilesDir(), "drivers");
        dir.mkdirs();
        return dir;
    }

    /** The driver described by dir/meta.json, or null when dir holds no driver. */
    public static DriverInfo readDriverInfo(File dir) {
        try {
            File meta = new File(dir, "meta.json");
            if (!meta.isFile()) {
                return null;
            }
            JSONObject json = new JSONObject(FilesKt.readText(meta, Charsets.UTF_8));
            String library = json.optString("libraryName");
            if (library.length() == 0 || !new File(dir, library).isFile()) {
                return null;
            }
            String name = json.optString("name");
            return new DriverInfo(dir, name.length() == 0 ? dir.getName() : name, json.optString("description"),
                    json.optString("author"), json.optString("version"), library, json.optString("vendor"),
                    json.optInt("minApi", 0));
        } catch (Exception e) {
            return null;
        }
    }

    /** Unpacks a zip into dir; an entry that would land outside dir stops the import. */
    public static void extractArchive(File dir, InputStream stream) throws IOException {
        String root = dir.getCanonicalPath() + File.separator;
        ZipInputStream zip = new ZipInputStream(stream);
        ZipEntry entry;
        byte[] buffer = new byte[8192];
        while ((entry = zip.getNextEntry()) != null) {
            File out = new File(dir, entry.getName()).getCanonicalFile();
            if (!out.getPath().startsWith(root)) {
                throw new IOException("Archive entry outside the folder: " + entry.getName());
            }
            if (entry.isDirectory()) {
                out.mkdirs();
                continue;
            }
            out.getParentFile().mkdirs();
            try (FileOutputStream os = new FileOutputStream(out)) {
                int read;
                while ((read = zip.read(buffer)) > 0) {
                    os.write(buffer, 0, read);
                }
            }
        }
    }

    /** A library is a shared object: an ELF file. */
    public static boolean isValidLibrary(File file) {
        byte[] magic = new byte[4];
        try (InputStream in = new FileInputStream(file)) {
            return in.read(magic) == 4 && magic[0] == 0x7f && magic[1] == 'E' && magic[2] == 'L' && magic[3] == 'F';
        } catch (IOException e) {
            return false;
        }
    }

    /** A folder name from a driver name: letters, digits, '.', '-' and '_' stay, the rest become '_'. */
    public static String sanitizeName(String name) {
        String clean = name.trim().replaceAll("[^A-Za-z0-9._-]", "_");
        return clean.replaceAll("^\\.+", "").isEmpty() ? "driver" : clean;
    }
}
