/*
 * Exposes SaveStatsPatcher.patchSaves as a one-argument Kotlin function over a File, with variant
 * choosing which TableWriter code is passed. The receiver is only touched through getClass, which
 * throws if it is null; the patching itself goes through the static patchSaves call.
 */
package R;


import app.input.TableWriter;
import kotlin.jvm.internal.FunctionReferenceImpl;

import java.io.File;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FileParseFunction extends FunctionReferenceImpl implements Function1 {
    /**
     * Chooses the TableWriter code: 0 passes 4, 1 passes 3, and any other value passes 2.
     */
    public final int variant;

    public FileParseFunction(int arity, Object receiver, Class owner, String name, String signature, int variant) {
        super(arity, receiver, owner, name, signature, 0);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0: {
                File file = (File) obj;
                // A null argument fails the Kotlin parameter check, reported under the name p0,
                // before any patching starts.
                Intrinsics.checkNotNullParameter(file, "p0");
                ((SaveStatsPatcher) this.receiver).getClass();
                return SaveStatsPatcher.patchSaves(file, new TableWriter(4));
            }
            case 1: {
                File file = (File) obj;
                Intrinsics.checkNotNullParameter(file, "p0");
                ((SaveStatsPatcher) this.receiver).getClass();
                return SaveStatsPatcher.patchSaves(file, new TableWriter(3));
            }
            default: {
                File file = (File) obj;
                Intrinsics.checkNotNullParameter(file, "p0");
                ((SaveStatsPatcher) this.receiver).getClass();
                return SaveStatsPatcher.patchSaves(file, new TableWriter(2));
            }
        }
    }
}
