/*
 * Paints a layered face onto a DrawScope: a background disc, a lighter face disc, two eyes,
 * optional brows, a mouth, and dots for listening or thinking. As a Function1<DrawScope, Unit>, an
 * instance can be passed wherever a DrawScope.() -> Unit is expected. Every size comes from cx
 * (half the width) or faceRadius (72% of cx). The State fields are read inside invoke, so each
 * draw uses their current values, while color, amplitude and avatarState stay as constructed.
 */
package app.avatar

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.intents.SpeechState
import drawing.drawEye

@Suppress("LongParameterList")
internal class FaceCanvasLambda(
    val color: Color,
    val amplitude: Float,
    val avatarState: SpeechState,
    val idleSway: State<Float>,
    val browRaise: State<Float>,
    val eyeOpen: State<Float>,
    val eyeHeight: State<Float>,
    val eyeWidth: State<Float>,
    val thinkingPulse: State<Float>,
    val listenPulse: State<Float>
) : Function1<DrawScope, Unit> {

    override fun invoke(drawScope: DrawScope) {
        val pw = drawScope.size.width
        val ph = drawScope.size.height
        val cx = pw / 2f
        val cy = ph / 2f
        // Vertical sway is 1% of cx per unit of idleSway; with width 200 and idleSway 0.5 the face
        // moves 0.5 px.
        val swayY = idleSway.value * cx * 0.01f

        // 1. Background disc
        drawScope.drawCircle(
            color = color,
            radius = cx,
            center = Offset(cx, cy)
        )

        // 2. Face, 15% lighter than the background, swaying vertically
        val faceRadius = cx * 0.72f
        // The face centre sits 5% of cx above the canvas centre before the sway is added.
        val faceY = cy - cx * 0.05f + swayY
        // Each channel moves 15% of the way to 1; red 0.2 becomes 0.2 + 0.8 × 0.15 = 0.32.
        val faceColor = Color(
            red = (1f - color.red) * 0.15f + color.red,
            green = (1f - color.green) * 0.15f + color.green,
            blue = (1f - color.blue) * 0.15f + color.blue,
            alpha = color.alpha
        )
        drawScope.drawCircle(
            color = faceColor,
            radius = faceRadius,
            center = Offset(cx, faceY)
        )

        // 3. Eyes
        val eyeOffsetX = faceRadius * 0.35f
        // Eyes rise as browRaise grows, by 5% of faceRadius per unit.
        val eyeY = faceY - 0.1f * faceRadius - browRaise.value * faceRadius * 0.05f
        val eyeRadius = faceRadius * 0.13f
        // The floor of 0.08 keeps the eye visible when eyeOpen is 0 or negative. With eyeRadius
        // 10 that gives a height of 1.6.
        val eyeOpenHeight = 2f * eyeRadius * eyeOpen.value.coerceAtLeast(0.08f)
        val leftEyeX = cx - eyeOffsetX
        // Both eyes share Y, radius and opening, mirrored about cx at 35% of faceRadius.
        drawScope.drawEye(leftEyeX, eyeY, eyeRadius, eyeOpenHeight, eyeHeight.value, eyeWidth.value)
        val rightEyeX = cx + eyeOffsetX
        drawScope.drawEye(rightEyeX, eyeY, eyeRadius, eyeOpenHeight, eyeHeight.value, eyeWidth.value)

        // 4. Brows, shown once raised
        if (browRaise.value > 0.05f) {
            val browWidth = eyeRadius * 2.2f
            val browHeight = faceRadius * 0.03f
            val browY = eyeY - eyeRadius * 1.6f - browHeight / 2f
            // Brow alpha is half of browRaise, so it reaches 0.5 at a raise of 1.
            drawScope.drawRoundRect(
                color = Color.White.copy(alpha = browRaise.value * 0.5f),
                topLeft = Offset(leftEyeX - browWidth / 2f, browY),
                size = Size(browWidth, browHeight),
                cornerRadius = CornerRadius(browHeight, browHeight)
            )
            drawScope.drawRoundRect(
                color = Color.White.copy(alpha = browRaise.value * 0.5f),
                topLeft = Offset(rightEyeX - browWidth / 2f, browY),
                size = Size(browWidth, browHeight),
                cornerRadius = CornerRadius(browHeight, browHeight)
            )
        }

        // 5. Mouth: open oval while speaking, otherwise a line shifted by the smile
        val mouthY = faceRadius * 0.3f + faceY
        // thinkingPulse serves as the smile, shifting the closed-mouth line down and making it
        // more opaque.
        val smile = thinkingPulse.value
        val mouthWidth = faceRadius * 0.4f
        // Height is 6% of faceRadius plus up to 18% at amplitude 1; faceRadius 100 and amplitude
        // 0.5 give 6 + 9 = 15.
        val mouthHeight = amplitude * faceRadius * 0.18f + 0.06f * faceRadius
        val smileOffset = smile * faceRadius * 0.08f
        if (amplitude > 0.05f) {
            drawScope.drawOval(
                color = Color(0xFF1A1A2E).copy(alpha = 0.7f),
                topLeft = Offset(cx - mouthWidth / 2f, mouthY - mouthHeight / 2f),
                size = Size(mouthWidth, mouthHeight)
            )
            if (amplitude > 0.5f) {
                // A reddish inner oval, half the mouth width, starts at the mouth's centre line;
                // its alpha is 0.4 × amplitude, so 0.32 at 0.8.
                drawScope.drawOval(
                    color = Color(0xFFE57373).copy(alpha = amplitude * 0.4f),
                    topLeft = Offset(cx - 0.25f * mouthWidth, mouthY),
                    size = Size(mouthWidth * 0.5f, mouthHeight * 0.4f)
                )
            }
        } else {
            val lineHeight = faceRadius * 0.03f
            // Line alpha runs from 0.6 at smile 0 to 0.9 at smile 1.
            drawScope.drawRoundRect(
                color = Color.White.copy(alpha = smile * 0.3f + 0.6f),
                topLeft = Offset(cx - mouthWidth / 2f, mouthY + smileOffset - lineHeight / 2f),
                size = Size(mouthWidth, lineHeight),
                cornerRadius = CornerRadius(lineHeight, lineHeight)
            )
        }

        // 6. Listen dots beside the face
        if (avatarState == SpeechState.LISTENING) {
            val dotRadius = faceRadius * 0.04f
            // Dot alpha runs from 0.3 to 0.7 as listenPulse goes from 0 to 1.
            val dotAlpha = listenPulse.value * 0.4f + 0.3f
            val dotOffsetX = faceRadius * 0.85f
            drawScope.drawCircle(Color.White.copy(alpha = dotAlpha), radius = dotRadius, center = Offset(cx - dotOffsetX, faceY))
            drawScope.drawCircle(Color.White.copy(alpha = dotAlpha), radius = dotRadius, center = Offset(cx + dotOffsetX, faceY))
        }

        // 7. Thinking dots below the face, fading in turn
        if (avatarState == SpeechState.THINKING) {
            val dotRadius = faceRadius * 0.035f
            val dotY = 0.55f * faceRadius + faceY
            val dotSpacing = faceRadius * 0.15f
            for (i in 0 until 3) {
                // Each dot's phase is idleSway × 3 + i wrapped modulo 3, then mapped to alpha 0.2
                // + phase / 3 × 0.5; idleSway 0.5 gives 0.45, 0.62 and 0.28. The factor (i - 1)
                // places the dots at −1, 0 and +1 spacing from cx.
                drawScope.drawCircle(
                    Color.White.copy(alpha = (idleSway.value * 3f + i) % 3f / 3f * 0.5f + 0.2f),
                    radius = dotRadius,
                    center = Offset((i - 1) * dotSpacing + cx, dotY)
                )
            }
        }
    }
}
