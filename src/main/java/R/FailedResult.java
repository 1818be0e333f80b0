/*
 * ImportResult variant carrying a non-null reason; equality and hash depend on the reason text
 * alone, so two failures with identical text compare equal.
 */
package R;

import kotlin.jvm.internal.Intrinsics;

public final class FailedResult extends ImportResult {

    public final String reason;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FailedResult)) {
            return false;
        }
        return Intrinsics.areEqual(reason, ((FailedResult) other).reason);
    }

    @Override
    public int hashCode() {
        return reason.hashCode();
    }

    @Override
    public String toString() {
        return "Failed(reason=" + this.reason + ")";
    }

    public FailedResult(String str) {
        // A null reason throws here, not later in hashCode.
        Intrinsics.checkNotNullParameter(str, "reason");
        this.reason = str;
    }
}
