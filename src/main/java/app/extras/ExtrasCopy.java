package app.extras;

import kotlin.jvm.internal.Intrinsics;


/** Copy of [BaseExtras] holding the same entries as the given instance. */
public final class ExtrasCopy extends BaseExtras {
    public ExtrasCopy(BaseExtras extras) {
        // Fails on a null source before any entry is read.
        Intrinsics.checkNotNullParameter(extras, "initialExtras");
        // Only adds entries, so keys already present here are overwritten by the source's.
        values.putAll(extras.values);
    }
}
