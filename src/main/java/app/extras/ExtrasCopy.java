package app.extras;


/** Copy of [BaseExtras] holding the same entries as the given instance. */
public final class ExtrasCopy extends BaseExtras {
    public ExtrasCopy(BaseExtras extras) {
        // Fails on a null source before any entry is read.
        d0.d_2.e(extras, "initialExtras");
        // Only adds entries, so keys already present here are overwritten by the source's.
        values.putAll(extras.values);
    }
}
