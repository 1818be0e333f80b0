package R;


import com.mw2.recomp.MainActivity;

import java.io.File;
import java.io.FileFilter;


/**
 * Accepts regular .iso files over 500,000,000 bytes (about 477 MiB). requireLean additionally
 * filters by name.
 */
public final class IsoFileFilter implements FileFilter {
    public final boolean requireLean;

    public IsoFileFilter(boolean z) {
        this.requireLean = z;
    }

    @Override
    public final boolean accept(File file) {
        int i = MainActivity.initMarker;
        if (file.isFile()) {
            String name = file.getName();
            d0.d_2.d(name, "getName(...)");
            // The size must be strictly greater, so a file of exactly 500000000 bytes is rejected.
            if (l0.m_2.A(name, ".iso", true) && file.length() > 500000000L) {
                if (!this.requireLean) {
                    return true;
                }
                String name2 = file.getName();
                d0.d_2.d(name2, "getName(...)");
                // When the flag is set, images whose name contains "lean" are rejected.
                return !l0.e_2.contains(name2, "lean", true);
            }
            return false;
        }
        return false;
    }
}
