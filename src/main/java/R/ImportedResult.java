/*
 * ImportResult variant wrapping the imported DriverInfo; equality, hash and toString delegate to
 * that driver.
 */
package R;

import kotlin.jvm.internal.Intrinsics;

public final class ImportedResult extends ImportResult {

    public final DriverInfo driver;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ImportedResult)) {
            return false;
        }
        return Intrinsics.areEqual(this.driver, ((ImportedResult) other).driver);
    }

    @Override
    public int hashCode() {
        // Throws if the driver is null, since the constructor does not check it.
        return this.driver.hashCode();
    }

    @Override
    public String toString() {
        return "Imported(driver=" + this.driver + ")";
    }

    public ImportedResult(DriverInfo driverInfo) {
        this.driver = driverInfo;
    }
}
