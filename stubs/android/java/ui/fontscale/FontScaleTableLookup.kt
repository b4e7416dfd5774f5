// Stand-in for the private FontScaleConverterTable.Companion.lookupAndInterpolate of
// androidx.compose.ui.unit.fontscaling (ui-unit), which ui.fontscale.FontScaleConverter calls
// under its R8 name A2.g_2.a. It asks the library's own table: convertSpToDp(v) of a table built
// from (source, target) is lookupAndInterpolate(v, source, target).
package ui.fontscale

import androidx.compose.ui.unit.fontscaling.FontScaleConverterTable

internal object FontScaleTableLookup {
    fun a(value: Float, sourceValues: FloatArray, targetValues: FloatArray): Float =
        FontScaleConverterTable(sourceValues, targetValues).convertSpToDp(value)
}
