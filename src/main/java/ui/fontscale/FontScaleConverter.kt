/*
 * Maps font sizes between sp and dp using two parallel tables, where each fromSpValues entry pairs
 * with the toDpValues entry at the same index. Both conversions call the same lookup with the
 * tables in opposite order. Instances are compared, hashed and printed by array contents.
 */
package ui.fontscale

import androidx.compose.ui.unit.fontscaling.FontScaleConverter as FontScaleMapper
import java.util.Arrays

internal class FontScaleConverter(
    private val fromSpValues: FloatArray,
    private val toDpValues: FloatArray
) : androidx.compose.ui.unit.fontscaling.FontScaleConverter {
    init {
        // The arrays must have equal, nonzero lengths, so every sp entry has a dp partner at the
        // same index; otherwise construction fails here.
        if (fromSpValues.size != toDpValues.size || fromSpValues.isEmpty()) {
            throw IllegalArgumentException("Array lengths must match and be nonzero")
        }
    }

    /**
     * Same call as convertSpToDp with the tables swapped, so dp maps back to sp through the same pairs.
     */
    override fun convertDpToSp(dp: Float): Float {
        return FontScaleTableLookup.a(dp, toDpValues, fromSpValues)
    }

    override fun convertSpToDp(sp: Float): Float {
        return FontScaleTableLookup.a(sp, fromSpValues, toDpValues)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is FontScaleConverter) return false
        return fromSpValues.contentEquals(other.fromSpValues) &&
                toDpValues.contentEquals(other.toDpValues)
    }

    override fun hashCode(): Int {
        // Arrays.hashCode hashes the contents, which matches the contentEquals test in equals, so
        // converters with equal tables get equal hashes.
        var result = Arrays.hashCode(fromSpValues)
        result = 31 * result + Arrays.hashCode(toDpValues)
        return result
    }

    override fun toString(): String {
        return "FontScaleConverter{" +
                "fromSpValues=" + fromSpValues.contentToString() +
                ", toDpValues=" + toDpValues.contentToString() +
                '}'.toString()
    }
}
