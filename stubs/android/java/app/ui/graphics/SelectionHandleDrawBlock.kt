@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

// Stand-in for the private drawWithCache block of foundation's Modifier.drawSelectionHandle
// (AndroidSelectionHandles.android.kt), which app.ui.graphics.MagnifierDrawModifier builds under its
// R8 name E.h_2 (handle color, icon-visible provider, left handle or not). createHandleImage is
// internal to foundation, hence the suppression.
package app.ui.graphics

import androidx.compose.foundation.text.selection.createHandleImage
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.scale

class SelectionHandleDrawBlock(
    val handleColor: Color,
    val iconVisible: () -> Any?,
    val isLeft: Boolean,
) : (CacheDrawScope) -> DrawResult {
    override fun invoke(scope: CacheDrawScope): DrawResult = with(scope) {
        val radius = size.width / 2f
        val handleImage = createHandleImage(radius)
        val colorFilter = ColorFilter.tint(handleColor)
        onDrawWithContent {
            drawContent()
            if (iconVisible() == true) {
                if (isLeft) {
                    // The left handle is the right one mirrored.
                    scale(scaleX = -1f, scaleY = 1f) {
                        drawImage(image = handleImage, colorFilter = colorFilter)
                    }
                } else {
                    drawImage(image = handleImage, colorFilter = colorFilter)
                }
            }
        }
    }
}
