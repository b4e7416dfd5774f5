/*
 * Draws the swipe hint on every composition. It reads the animated "arrow_alpha" value, takes the
 * arrow vector from a shared cache or builds it on first use, and tints it with the theme's
 * onSurfaceVariant color at that alpha.
 */
package app.avatar.ui

import I.S0_2
import kotlin.jvm.functions.Function3
import androidx.compose.runtime.Composer
import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.animation.core.LinearEasing

/**
 * Bottom hint shown on the chat screen: a pulsing down arrow described as
 * "Swipe down to close". Not interactive.
 */
internal object SwipeDownHintContent : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int,
    ) {
        val arrowAlpha = n.d_2.e(n.d_2.m("arrow_pulse", composer, 0), 0.25f, 0.6f, n.d_2.l(n.d_2.o(1500, 0, LinearEasing, 2), 2, 4), "arrow_alpha", composer, 29112, 0)
        // Build the arrow icon once and keep it in the shared icon cache
        var arrowIcon: ImageVector? = b3.B_2.c_3
        // Only the first composition pays for building the path, and every later call reuses the
        // same ImageVector.
        if (arrowIcon == null) {
            val builder = k0.e_2("Filled.KeyboardArrowDown", 24f, 24f, 24f, 24f, 0L, 0, false, 96)
            val fill = e0.P_2(e0.u_2.b)
            // This traces a chevron in the 24x24 viewport. It starts at (7.41,8.59), goes down to
            // (12,13.17), goes up by (4.59,-4.58) to (16.59,8.59), then to (18,10). It then moves
            // by (-6,6) to (12,16), by (-6,-6) to (6,10), and by (1.41,-1.41) back to the start.
            val path = arrayListOf(
                PathNode.MoveTo(7.41f, 8.59f),
                PathNode.LineTo(12f, 13.17f),
                PathNode.RelativeLineTo(4.59f, -4.58f),
                PathNode.LineTo(18f, 10f),
                PathNode.RelativeLineTo(-6f, 6f),
                PathNode.RelativeLineTo(-6f, -6f),
                PathNode.RelativeLineTo(1.41f, -1.41f),
                PathNode.Close,
            )
            k0.e_2.a(builder, path, fill)
            arrowIcon = builder.b()
            b3.B_2.c_3 = arrowIcon
        }
        // Reading the color from the current ColorScheme makes the arrow follow light and dark
        // themes.
        val contentColor = (composer.k(I.k0_2.a) as ColorScheme).onSurfaceVariant
        // Only the alpha changes between frames; the hue stays onSurfaceVariant.
        val tint = e0.u_2.b((arrowAlpha.h.value as Number).toFloat(), contentColor)
        S0_2.a(arrowIcon, "Swipe down to close", androidx.compose.foundation.layout.c_2.j(androidx.compose.foundation.layout.a_2.k(Modifier, 0.0f, 2f, 0.0f, 0.0f, 13), 24f), tint, composer, 432, 0)
    }
}
