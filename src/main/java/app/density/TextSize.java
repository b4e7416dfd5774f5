/*
 * Reads packed text-unit longs: getType and getValue split one long into a unit type and a float,
 * textUnitToString names the unit, and equality compares the whole long.
 */
package app.density;

public final class TextSize {
    /**
     * Indexed by the type bits: 0 is unspecified, 1 is sp and 2 is em, matching the checks in
     * textUnitToString.
     */
    public static final long[] TYPES = {0L, 4294967296L, 8589934592L};
    /**
     * Type index 0 with a NaN value.
     */
    public static final long UNSPECIFIED = androidx.compose.ui.unit.TextUnitKt.pack(0L, Float.NaN);
    public final long packedValue;

    public TextSize(long j) {
        this.packedValue = j;
    }

    // The unit type index sits in bits 32-39, the float value in the low 32 bits.
    public static final long getType(long j) {
        // For j = 4294967296L | floatToIntBits(12f) the index is 1, giving the sp type, and
        // textUnitToString gives "12.0.sp".
        return TYPES[(int) ((j & 1095216660480L) >>> 32)];
    }

    public static final float getValue(long j) {
        return Float.intBitsToFloat((int) (j & 4294967295L));
    }

    /**
     * Compares the raw bits, so equal NaN bit patterns count as equal.
     */
    public static final boolean isEqual(long j, long j2) {
        return j == j2;
    }

    public static String textUnitToString(long j) {
        long type = getType(j);
        if (type == 0L) {
            return "Unspecified";
        }
        if (type == 4294967296L) {
            return getValue(j) + ".sp";
        }
        if (type != 8589934592L) {
            return "Invalid";
        }
        return getValue(j) + ".em";
    }

    public final boolean equals(Object obj) {
        if (obj instanceof TextSize) {
            return this.packedValue == ((TextSize) obj).packedValue;
        }
        return false;
    }

    public final int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    public final String toString() {
        return textUnitToString(this.packedValue);
    }
}
