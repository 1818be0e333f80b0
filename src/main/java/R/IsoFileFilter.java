/*
 * A FileFilter that accepts regular files whose name ends in ".iso" in any case and whose size is
 * above 500,000,000 bytes.
 */
package R;


import com.mw2.recomp.MainActivity;

import java.io.File;
import java.io.FileFilter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;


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
            Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
            // The size bound is strict: a 500,000,000-byte "game.ISO" is rejected and a
            // 500,000,001-byte one is accepted. When requireLean is set, "Game_LEAN.iso" is
            // rejected because "lean" is matched ignoring case.
            if (StringsKt.endsWith(name, ".iso", true) && file.length() > 500000000L) {
                if (!this.requireLean) {
                    return true;
                }
                String name2 = file.getName();
                Intrinsics.checkNotNullExpressionValue(name2, "getName(...)");
                // When the flag is set, images whose name contains "lean" are rejected.
                return !StringsKt.contains(name2, "lean", true);
            }
            return false;
        }
        return false;
    }
}
