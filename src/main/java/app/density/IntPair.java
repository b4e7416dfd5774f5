package app.density;

/**
 * Two ints packed in one long, the first in the high 32 bits and the second in the low 32, in the
 * order packedToString prints them.
 */
public final class IntPair {
    public final long packedValue;

    public IntPair(long j) {
        this.packedValue = j;
    }

    public static final boolean isEqual(long j, long j2) {
        return j == j2;
    }

    // The high and low 32 bits are subtracted separately, each wrapping as an int.
    public static final long minus(long j, long j2) {
        // Masking the low difference stops a negative result from sign-extending over the high
        // half.
        return (long) ((int) (j >> 32) - (int) (j2 >> 32)) << 32
                | (int) (j & 4294967295L) - (int) (j2 & 4294967295L) & 4294967295L;
    }

    // The high and low 32 bits are added separately, each wrapping as an int.
    public static final long plus(long j, long j2) {
        // Neither half carries into the other, e.g. a first int of Integer.MAX_VALUE plus 1
        // becomes Integer.MIN_VALUE while the second is unaffected.
        return (long) ((int) (j >> 32) + (int) (j2 >> 32)) << 32
                | (int) (j & 4294967295L) + (int) (j2 & 4294967295L) & 4294967295L;
    }

    public static String packedToString(long j) {
        return new StringBuilder("(").append((int) (j >> 32)).append(", ").append((int) (j & 4294967295L)).append(')').toString();
    }

    public final boolean equals(Object obj) {
        if (obj instanceof IntPair) {
            return this.packedValue == ((IntPair) obj).packedValue;
        }
        return false;
    }

    public final int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    public final String toString() {
        return packedToString(this.packedValue);
    }
}
