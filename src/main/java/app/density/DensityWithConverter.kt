/*
 * Implements Density around a FontScaleConverter, so sp-to-px and px-to-sp conversions pass
 * through the converter, with the screen density applied on the px side.
 */
package app.density

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.sp
import ui.fontscale.FontScaleConverter

internal data class DensityWithConverter(
  override val density: Float,
  override val fontScale: Float,
  val converter: FontScaleConverter
) : Density {

  // The converter works in dp; these add the step between dp and px.
  private fun FontScaleConverter.spToPx(sp: Float): Float = convertSpToDp(sp) * density
  private fun FontScaleConverter.pxToSp(px: Float): Float = convertDpToSp(px / density)

  /**
   * With density 2 and a converter that maps 16 sp to 20 dp, 16.sp becomes 40 px; any unit other
   * than Sp fails with an error.
   */
  override fun TextUnit.toPx(): Float {
      val unit = this
      return if (unit.type == TextUnitType.Sp) {
        converter.spToPx(unit.value)
      } else {
        error("Only Sp can convert to Px")
      }
    }

  /**
   * This is the inverse path: px is divided by density to get dp before the converter turns it
   * back into sp.
   */
  override fun Float.toSp(): TextUnit {
    val f = this
    return converter.pxToSp(f).sp
  }
}
