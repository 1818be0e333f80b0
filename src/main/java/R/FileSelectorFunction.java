/*
 * A Function1 whose kind picks one of three small behaviours. Kind 0 is the file predicate
 * SaveStatsPatcher uses to find stats files, kind 1 takes a dialog and returns Unit, and any other
 * kind accepts every regular file.
 */
package R;

import android.content.DialogInterface;


import com.mw2.recomp.GameActivity;
import com.mw2.recomp.SettingsActivity;

import java.io.File;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;


public final class FileSelectorFunction implements Function1 {
    public final int kind;

    public FileSelectorFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object p) {
        boolean z;
        switch (this.kind) {
            case 0:
                // Matching is case-sensitive. A regular file named "mpdata" or "mpdata_2" is
                // accepted, while "MPDATA", "mpdata2" and a directory named "mpdata" are rejected.
                File file = (File) p;
                Intrinsics.checkNotNullParameter(file, "it");
                if (file.isFile()) {
                    if (!Intrinsics.areEqual(file.getName(), "mpdata")) {
                        String name = file.getName();
                        Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                        if (!StringsKt.startsWith(name, "mpdata_", false)) {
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
                // Unit.INSTANCE.
                Intrinsics.checkNotNullParameter(dialogInterface, "<unused var>");
                return Unit.INSTANCE;
            default:
                // Any regular file passes whatever its name, and directories are rejected.
                File file2 = (File) p;
                int i2 = SettingsActivity.STATE;
                Intrinsics.checkNotNullParameter(file2, "it");
                return Boolean.valueOf(file2.isFile());
        }
    }
}
