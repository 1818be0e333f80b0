/*
 * Comparator whose sortKind picks what is ordered. Kind 0 casts both arguments to DriverInfo and
 * compares names; every other kind casts them to File and compares file names. Arguments of the
 * wrong type for the kind throw ClassCastException.
 */
package R;

import java.io.File;
import java.util.Comparator;
import java.util.Locale;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SortComparator implements Comparator {
    public final int sortKind;

    public SortComparator(int i) {
        this.sortKind = i;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (this.sortKind) {

            // sort Files by name
            case 1: {
                File fileA = (File) a;
                String nameA = fileA.getName();
                Intrinsics.checkNotNullExpressionValue(nameA, "getName(...)");
                // Lower-casing with Locale.ROOT makes the order ignore case and not depend on the
                // device language. Names that differ only in case, such as Readme and README,
                // compare as 0, so their relative order is left to the sort's stability.
                String nameALowercase = nameA.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(nameALowercase, "toLowerCase(...)");

                File fileB = (File) b;
                String nameB = fileB.getName();
                Intrinsics.checkNotNullExpressionValue(nameB, "getName(...)");
                String nameBLowercase = nameB.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(nameBLowercase, "toLowerCase(...)");

                // compareValues uses natural String order: a.txt sorts before b.txt, and B.txt
                // against a.txt becomes b.txt against a.txt, giving a positive result.
                return ComparisonsKt.compareValues(nameALowercase, nameBLowercase);
            }

            // sort drivers by name
            case 0: {
                // Driver names follow the same case-insensitive rule.
                String nameALowercase = ((DriverInfo) a).name.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(nameALowercase, "toLowerCase(...)");
                String nameBLowercase = ((DriverInfo) b).name.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(nameBLowercase, "toLowerCase(...)");

                return ComparisonsKt.compareValues(nameALowercase, nameBLowercase);
            }
            case 2:
            default: {
                // Kind 2 and any unrecognised kind order Files just as kind 1 does.
                File fileA = (File) a;
                String nameA = fileA.getName();
                Intrinsics.checkNotNullExpressionValue(nameA, "getName(...)");
                String nameALowercase = nameA.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(nameALowercase, "toLowerCase(...)");

                File fileB = (File) b;
                String nameB = fileB.getName();
                Intrinsics.checkNotNullExpressionValue(nameB, "getName(...)");
                String nameBLowercase = nameB.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(nameBLowercase, "toLowerCase(...)");

                return ComparisonsKt.compareValues(nameALowercase, nameBLowercase);
            }
        }
    }
}
