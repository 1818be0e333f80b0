package R;


import app.input.TableWriter;
import app.runtime.FunctionRef;

import java.io.File;

/**
 * The variant only picks the TableWriter argument. Variant 0 gives 4, variant 1 gives 3, and any
 * other variant gives 2.
 */
public final class FileParseFunction extends FunctionRef implements c0.l_2 {
    public final int variant;

    public FileParseFunction(int arity, Object receiver, Class owner, String name, String signature, int variant) {
        super(arity, receiver, owner, name, signature);
        this.variant = variant;
    }

    @Override
    public final Object c(Object obj) {
        switch (this.variant) {
            case 0: {
                File file = (File) obj;
                d0.d_2.e(file, "p0");
                ((SaveStatsPatcher) this.receiver).getClass();
                return SaveStatsPatcher.patchSaves(file, new TableWriter(4));
            }
            case 1: {
                File file = (File) obj;
                d0.d_2.e(file, "p0");
                ((SaveStatsPatcher) this.receiver).getClass();
                return SaveStatsPatcher.patchSaves(file, new TableWriter(3));
            }
            default: {
                File file = (File) obj;
                d0.d_2.e(file, "p0");
                ((SaveStatsPatcher) this.receiver).getClass();
                return SaveStatsPatcher.patchSaves(file, new TableWriter(2));
            }
        }
    }
}
