package R;

import android.content.DialogInterface;


import com.mw2.recomp.GameActivity;
import com.mw2.recomp.SettingsActivity;

import java.io.File;


/**
 * Behaviour is chosen by kind. 0 matches stats files, 1 ignores a dialog, and any other value
 * accepts regular files.
 */
public final class FileSelectorFunction implements c0.l_2 {
    public final int kind;

    public FileSelectorFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object c(Object p) {
        boolean z;
        switch (this.kind) {
            case 0:
                File file = (File) p;
                d0.d_2.e(file, "it");
                // Kind 0 accepts only regular files named exactly "mpdata" or starting with
                // "mpdata_". Directories never match.
                if (file.isFile()) {
                    if (!d0.d_2.a(file.getName(), "mpdata")) {
                        String name = file.getName();
                        d0.d_2.d(name, "getName(...)");
                        if (!l0.m_2.C(name, "mpdata_")) {
                            z = false;
                        } else {
                            z = true;
                        }
                    } else {
                        z = true;
                    }
                } else {
                    z = false;
                }
                return Boolean.valueOf(z);
            case 1:
                DialogInterface dialogInterface = (DialogInterface) p;
                int i = GameActivity.INIT_MARKER;
                // The dialog argument is only null-checked, and the result is always
                // S.d_2.c.
                d0.d_2.e(dialogInterface, "<unused var>");
                return S.d_2.c;
            default:
                File file2 = (File) p;
                int i2 = SettingsActivity.STATE;
                d0.d_2.e(file2, "it");
                return Boolean.valueOf(file2.isFile());
        }
    }
}
