/*
 * A TextPaint that remembers the last blend mode, brush, draw style, shadow and decoration it was
 * given, so a repeated call with an equal value does no work. Properties that TextPaint lacks are
 * set through a Compose AndroidPaint that wraps this same paint, so they land on this object. The
 * brush, its size and the derived shader are set and cleared together by applyBrush and setColor.
 */
package app.paint

import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint
import androidx.compose.ui.graphics.AndroidPaint
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.nativePaint
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf

// The color with the alpha applied on top of its own (NaN or 1 and above leave it as it is).
private fun Color.Companion.w(alpha: Float, color: Color): Color =
    if (alpha.isNaN() || alpha >= 1f) color else color.copy(alpha = color.alpha * alpha)

class DrawTextPaint(flags: Int) : TextPaint(flags) {
    // Created on first use and then reused. Writing to it changes this paint.
    private var internalPaint: AndroidPaint? = null
    fun getInternalPaint(): AndroidPaint {
        return internalPaint ?: AndroidPaint(this).also { internalPaint = it }
    }
    private var blendMode = BlendMode.SrcOver
    fun setBlendMode(value: BlendMode) {
        // Because the cached value starts as SrcOver, a first call with SrcOver returns here
        // without touching the paint.
        if (value.equals(blendMode)) return
        getInternalPaint().blendMode = value
        blendMode = value
    }
    private var shader: State<Shader>? = null
    private var shaderSize: Size? = null
    private var brush: Brush? = null
    // A null brush clears all shader state. A SolidColor becomes a plain color. A ShaderBrush
    // builds a shader only when the brush or size differs from the cached pair.
    fun applyBrush(newBrush: Brush?, size: Size, alpha: Float) {
        when (newBrush) {
            null -> {
                shader = null
                brush = null
                shaderSize = null
                setShader(null as? Shader)
            }
            is SolidColor -> {
                // solid color with the alpha applied
                setColor(Color.w(alpha, newBrush.value))
            }
            is ShaderBrush -> {
                if (brush != newBrush || shaderSize == null || shaderSize != size) {
                    // With an unspecified size no shader is built, and any earlier shader stays in
                    // use. On a first call with an unspecified size, the shader below is null.
                    if (size != Size.Unspecified) {
                        brush = newBrush
                        shaderSize = size
                        // The shader is created when first read at the next step and reused while
                        // the brush and size stay the same.
                        shader = derivedStateOf { newBrush.createShader(size) }
                    }
                }
                getInternalPaint().shader = shader?.value
                // applies the alpha to this paint
                SpanPainter.applyAlpha(this, alpha)
            }
        }
    }

    // Color.Unspecified is ignored. Any other color drops the cached shader, so a later
    // ShaderBrush call rebuilds it even with the same brush and size.
    fun setColor(color: Color) {
        if (color != Color.Unspecified) {
            setColor(color.toArgb())
            shaderSize = null
            brush = null
            shader = null
            setShader(null as? Shader)
        }
    }

    private var drawStyle: DrawStyle? = null
    fun setDrawStyle(value: DrawStyle?) {
        // A null style leaves the current style as it is. The shadow and decoration setters follow
        // the same rule.
        if (value == null) return
        if (drawStyle != value) {
            drawStyle = value
            // A DrawStyle that is neither Fill nor Stroke is cached but changes nothing.
            if (value === Fill) {
                style = Paint.Style.FILL
            } else if (value is Stroke) {
                getInternalPaint().style = PaintingStyle.Stroke
                getInternalPaint().strokeWidth = value.width
                // Miter is set on the native paint directly; the other stroke values go through
                // the wrapper.
                getInternalPaint().nativePaint.strokeMiter = value.miter
                getInternalPaint().strokeJoin = value.join
                getInternalPaint().strokeCap = value.cap
                getInternalPaint().pathEffect = value.pathEffect
            }
        }
    }


    private var shadow: Shadow? = null

    fun setShadow(value: Shadow?) {
        if (value == null) return
        if (shadow != value) {
            shadow = value
            if (shadow == Shadow.None) {
                clearShadowLayer()
            } else {
                setShadowLayer(
                    shadow!!.blurRadius.let {
                        // A zero radius would make setShadowLayer remove the layer, so the
                        // smallest positive float keeps a sharp shadow.
                        if (it == 0f) Float.MIN_VALUE else it
                    },
                    shadow!!.offset.x,
                    shadow!!.offset.y,
                    shadow!!.color.toArgb(),
                )
            }
        }
    }

    private var textDecoration: TextDecoration? = null
    fun setTextDecoration(value: TextDecoration?) {
        if (value == null) return
        if (textDecoration != value) {
            textDecoration = value
            // Both flags are recomputed on every change, so switching to Underline alone clears
            // strikethrough.
            isUnderlineText = value.contains(TextDecoration.Underline)
            isStrikeThruText = value.contains(TextDecoration.LineThrough)
        }
    }
}
