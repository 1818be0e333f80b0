/*
 * Immutable record of one driver: its directory, descriptive strings and a minimum API level.
 * Equality, hashing and toString cover all eight fields, so two instances with the same directory
 * and metadata compare equal. ImportedResult relies on this for its own equality, and
 * SortComparator kind 0 orders instances by lower-cased name.
 */
package R;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;

public final class DriverInfo {

    public final File directory;

    public final String name;
    public final String description;
    public final String author;
    public final String version;
    public final String library;
    public final String vendor;

    /**
     * Compared by value in equals and added directly into the hash.
     */
    public final int minimumApi;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DriverInfo)) {
            return false;
        }
        DriverInfo driverInfo = (DriverInfo) other;
        // areEqual tolerates null fields here, unlike hashCode below.
        if (!Intrinsics.areEqual(directory, driverInfo.directory)) {
            return false;
        }
        if (!Intrinsics.areEqual(name, driverInfo.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(description, driverInfo.description)) {
            return false;
        }
        if (!Intrinsics.areEqual(author, driverInfo.author)) {
            return false;
        }
        if (!Intrinsics.areEqual(version, driverInfo.version)) {
            return false;
        }
        if (!Intrinsics.areEqual(library, driverInfo.library)) {
            return false;
        }
        if (!Intrinsics.areEqual(vendor, driverInfo.vendor)) {
            return false;
        }
        if (minimumApi != driverInfo.minimumApi) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields with the usual 31-multiplier chain from directory to minimumApi: h =
        // ((((((dir*31 + name)*31 + description)*31 + author)*31 + version)*31 + library)*31 +
        // vendor)*31 + minimumApi, wrapping on int overflow. Every field is dereferenced, so
        // hashCode throws if the directory or any string is null.
        return Integer.hashCode(minimumApi) + ((vendor.hashCode() +
            ((library.hashCode() +
                ((version.hashCode() +
                    ((author.hashCode() +
                        ((description.hashCode() +
                            ((name.hashCode() + (directory.hashCode() * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public String toString() {
        return "Driver(directory=" + this.directory + ", name=" + this.name +
            ", description=" + this.description +
            ", author=" + this.author + ", version=" + this.version + ", library=" + this.library +
            ", vendor=" + this.vendor + ", minimumApi=" + this.minimumApi + ")";
    }

    public DriverInfo(File file, String name, String description, String author, String version, String library, String vendor, int minimumApi) {
        this.directory = file;
        this.name = name;
        this.description = description;
        this.author = author;
        this.version = version;
        this.library = library;
        this.vendor = vendor;
        this.minimumApi = minimumApi;
    }
}
