package R;

import android.content.DialogInterface;

import checks.NullChecks;

import com.mw2.recomp.GameActivity;
import com.mw2.recomp.SettingsActivity;

import java.io.File;

import app.functional.UnaryFunction;
import results.VoidResult;
import text.PathUtils;

/**
 * Behaviour is chosen by kind. 0 matches stats files, 1 ignores a dialog, and any other value
 * accepts regular files.
 */
public final class FileSelectorFunction implements UnaryFunction {
    public final int kind;

    public FileSelectorFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object p) {
        boolean z;
        switch (this.kind) {
            case 0:
                File file = (File) p;
                NullChecks.checkParameter(file, "it");
                // Kind 0 accepts only regular files named exactly "mpdata" or starting with
                // "mpdata_". Directories never match.
                if (file.isFile()) {
                    if (!NullChecks.areEqual(file.getName(), "mpdata")) {
                        String name = file.getName();
                        NullChecks.checkExpression(name, "getName(...)");
                        if (!PathUtils.startsWith(name, "mpdata_")) {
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
                int i = GameActivity.initMarker;
                // The dialog argument is only null-checked, and the result is always
                // VoidResult.INSTANCE.
                NullChecks.checkParameter(dialogInterface, "<unused var>");
                return VoidResult.INSTANCE;
            default:
                File file2 = (File) p;
                int i2 = SettingsActivity.initMarker;
                NullChecks.checkParameter(file2, "it");
                return Boolean.valueOf(file2.isFile());
        }
    }
}
