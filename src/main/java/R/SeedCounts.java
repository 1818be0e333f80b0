/*
 * Holds four integer counts (magic, version, shaders and pipelines) as an immutable value, with
 * equals, hashCode and toString based on all four fields.
 */
package R;

public final class SeedCounts {
    public final int magic;
    public final int pipelines;
    public final int shaders;
    public final int version;

    public SeedCounts(int magic, int version, int shaders, int pipelines) {
        this.magic = magic;
        this.version = version;
        this.shaders = shaders;
        this.pipelines = pipelines;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SeedCounts)) {
            return false;
        }
        SeedCounts seedCounts = (SeedCounts) obj;
        // Equal only when all four fields match; constructor argument order is magic, version,
        // shaders, pipelines, which differs from field declaration order.
        if (this.magic == seedCounts.magic && this.version == seedCounts.version && this.shaders == seedCounts.shaders && this.pipelines == seedCounts.pipelines) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with multiplier 31 in constructor order; for magic=1, version=2,
        // shaders=3, pipelines=4 this gives ((1*31+2)*31+3)*31+4 = 31810.
        return Integer.hashCode(this.pipelines) + ((Integer.hashCode(this.shaders) + ((Integer.hashCode(this.version) + (Integer.hashCode(this.magic) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        // Yields text such as SeedCounts(magic=1, version=2, shaders=3, pipelines=4).
        StringBuilder builder = new StringBuilder("SeedCounts(magic=");
        builder.append(this.magic);
        builder.append(", version=");
        builder.append(this.version);
        builder.append(", shaders=");
        builder.append(this.shaders);
        builder.append(", pipelines=");
        builder.append(this.pipelines);
        builder.append(')');
        return builder.toString();
    }
}
