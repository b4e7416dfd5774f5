@file:JvmName("ComposeBoxes")

package app.ui.common

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

// For Java callers in app.ui.common: Dp and Color are value classes, which Java sees as a float and
// a long and cannot box itself; generic Compose APIs (Animatable, ProvidableCompositionLocal) want
// the boxed value, which a nullable return type gives.

fun boxDp(value: Float): Dp? = Dp(value)

fun boxColor(packedValue: Long): Color? = Color(packedValue.toULong())
