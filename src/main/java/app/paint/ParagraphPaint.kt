@file:JvmName("ParagraphPaint")

package app.paint

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.text.Paragraph
import androidx.compose.ui.text.style.TextDecoration

// For Java callers (SpanPainter): Paragraph.paint with a brush takes a BlendMode, a value class,
// so its JVM name is mangled; Java passes the blend mode as its int.
@JvmName("paint")
fun paint(
    paragraph: Paragraph,
    canvas: Canvas,
    brush: Brush,
    alpha: Float,
    shadow: Shadow?,
    textDecoration: TextDecoration?,
    drawStyle: DrawStyle?,
    blendMode: BlendMode,
) = paragraph.paint(canvas, brush, alpha, shadow, textDecoration, drawStyle, blendMode)
