package app.density

import ui.fontscale.FontScaleConverter

internal data class DensityWithConverter(
  override val density: Float,
  override val fontScale: Float,
  val converter: FontScaleConverter
) : Density {

  /**
   * Only Sp units convert, and any other unit type throws IllegalStateException.
   */
  override fun toPx(unit: TextUnit): Float {
      return if (unit.type == TextUnitType.Sp) {
        converter.spToPx(unit.value)
      } else {
        error("Only Sp can convert to Px")
      }
    }

  override fun toSp(f: Float): TextUnit {
    // The result is always in Sp.
    return converter.pxToSp(f).sp
  }
}
