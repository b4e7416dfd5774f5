package app.avatar

/** [FaceLandmarks] with the skin colour as a Compose colour. */
fun FaceLandmarks(
    leftEyeX: Float, leftEyeY: Float, rightEyeX: Float, rightEyeY: Float,
    eyeWidth: Float, eyeHeight: Float, mouthX: Float, mouthY: Float,
    mouthWidth: Float, mouthMaxHeight: Float, skinColor: androidx.compose.ui.graphics.Color,
) = FaceLandmarks(
    leftEyeX, leftEyeY, rightEyeX, rightEyeY, eyeWidth, eyeHeight,
    mouthX, mouthY, mouthWidth, mouthMaxHeight, skinColor.value.toLong()
)

/** How a packed Compose colour value prints, e.g. `Color(1.0, 0.8, 0.6, 1.0, sRGB IEC61966-2.1)`. */
fun colorDisplayString(value: Long): String = androidx.compose.ui.graphics.Color(value.toULong()).toString()
