package drawing

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.math.min

/**
 * One eye of the drawn avatar face at ([x], [y]): a white oval [radius] × 2 wide and [openHeight]
 * tall (the lid: near 0 while blinking), scaled by [eyeWidth] and [eyeHeight] (1 = resting), with a
 * dark pupil in its middle that never outgrows the open part.
 */
fun DrawScope.drawEye(x: Float, y: Float, radius: Float, openHeight: Float, eyeHeight: Float, eyeWidth: Float) {
    val width = 2f * radius * eyeWidth
    val height = openHeight * eyeHeight
    drawOval(
        color = Color.White,
        topLeft = Offset(x - width / 2f, y - height / 2f),
        size = Size(width, height)
    )
    val pupilRadius = min(radius * 0.55f * eyeWidth, height / 2f)
    drawCircle(color = Color(0xFF1A1A2E), radius = pupilRadius, center = Offset(x, y))
}
