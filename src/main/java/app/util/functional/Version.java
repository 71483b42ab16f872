/*
 * Represents a major.minor.patch version with each part in 0 to 255, packed into one int that
 * drives ordering, equality and hashing.
 */
package app.util.functional;

import app.util.functional.platform.checks.ParameterChecks;
import app.util.functional.ranges.NumberRange;

public final class Version implements Comparable<Version> {
    public static final Version CURRENT_VERSION = new Version(1, 7, 10);
    public final int major;
    public final int minor;
    public final int patch;
    public final int packedCode;

    public Version(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;

        boolean inRange = new NumberRange(0, 255).contains(major) && new NumberRange(0, 255).contains(minor) && new NumberRange(0, 255).contains(patch);
        if (!inRange)
            throw new IllegalArgumentException((("Version components are out of range: " + major) + '.' + minor) + '.' + patch);

        // Each part fits in 8 bits, so the fields do not overlap: 1.7.10 packs to 65536 + 1792 +
        // 10 = 67338.
        this.packedCode = (major << 16) + (minor << 8) + patch;
    }

    @Override
    public int compareTo(Version other) {
        ParameterChecks.checkParameterNotNull(other, "other");
        // The subtraction cannot overflow because packed codes lie between 0 and 16777215. The
        // sign gives the order: 1.7.10 minus 1.8.0 is 67338 - 67584, which is negative.
        return this.packedCode - other.packedCode;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;

        Version version = other instanceof Version ? (Version) other : null;
        if (version == null)
            return false;
        return this.packedCode == version.packedCode;
    }

    @Override
    public int hashCode() {
        return this.packedCode;
    }

    @Override
    public String toString() {
        return this.major + "." + this.minor + "." + this.patch;
    }
}
