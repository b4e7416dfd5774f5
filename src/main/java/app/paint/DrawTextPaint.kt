package app.paint

import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint
import N0.i_2
import e0.AndroidPaint
import e0.BlendMode
import e0.Brush
import e0.Color
import e0.PaintingStyle
import e0.Shadow
import e0.ShaderBrush
import e0.SolidColor
import e0.toArgb
import d0.Size
import g0.DrawStyle
import g0.Fill
import g0.Stroke
import o0.c_2
import Q0.TextDecoration
import L.State
import L.derivedStateOf

class DrawTextPaint(flags: Int) : TextPaint(flags) {
    private var internalPaint: AndroidPaint? = null
    fun getInternalPaint(): AndroidPaint {
        // Created on first use and reused afterwards.
        return internalPaint ?: AndroidPaint(this).also { internalPaint = it }
    }
    private var blendMode = BlendMode.Clear
    fun setBlendMode(value: BlendMode) {
        if (value.equals(blendMode)) return
        getInternalPaint().blendMode = value
        blendMode = value
    }
    private var shader: State<Shader>? = null
    private var shaderSize: Size? = null
    private var brush: Brush? = null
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
                setColor(c_2.w(alpha, newBrush.value))
            }
            is ShaderBrush -> {
                // Rebuild the shader only when the brush or the size changed; an unspecified size
                // keeps the previous shader.
                if (brush != newBrush || shaderSize == null || shaderSize != size) {
                    if (size != Size.Unspecified) {
                        brush = newBrush
                        shaderSize = size
                        // derivedStateOf caches createShader, so it runs on first read rather than
                        // on every apply.
                        shader = derivedStateOf { newBrush.createShader(size) }
                    }
                }
                getInternalPaint().shader = shader?.value
                // applies the alpha to this paint
                i_2.b(this, alpha)
            }
        }
    }

    /**
     * Unspecified is ignored. Any other color drops the cached brush and shader so a stale shader
     * cannot cover the solid color.
     */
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
        // Null leaves the current style unchanged.
        if (value == null) return
        if (drawStyle != value) {
            drawStyle = value
            // Fill is compared by identity as a single shared instance.
            if (value === Fill) {
                style = Paint.Style.FILL
            } else if (value is Stroke) {
                getInternalPaint().style = PaintingStyle.Stroke
                getInternalPaint().strokeWidth = value.width
                getInternalPaint().asFrameworkPaint().strokeMiter = value.miter
                getInternalPaint().strokeJoin = value.join
                getInternalPaint().strokeCap = value.cap
                getInternalPaint().asFrameworkPaint().setPathEffect(null)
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
                        // A zero radius would make setShadowLayer remove the shadow, so the
                        // smallest positive radius keeps a sharp shadow drawn.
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
            // Both flags are set, so a decoration lacking Underline or LineThrough clears that
            // flag.
            isUnderlineText = value.contains(TextDecoration.Underline)
            isStrikeThruText = value.contains(TextDecoration.LineThrough)
        }
    }
}
