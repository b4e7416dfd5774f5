/*
 * Either paints the Bitmap held in state onto a Compose DrawScope or writes the argument into
 * state, chosen by the integer kind. The caller fixes kind when constructing the object and passes
 * invoke a DrawScope, String, Int or Boolean to match. An argument or state of the wrong type
 * fails at the cast with a ClassCastException.
 */
package app.avatar

import androidx.compose.runtime.MutableState
import android.graphics.Bitmap
import android.graphics.Rect
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import app.onboarding.OnboardingState
import kotlin.math.roundToInt

/**
 * Each instance is one fixed draw callback or one fixed setter. Every setter replaces state.value
 * with a new value instead of changing it in place.
 */
class AvatarStateUpdater(val state: MutableState<Any?>, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        when(kind) {
            0 -> {
                val drawScope = p as DrawScope
                val bitmap = state.value as Bitmap
                return bitmap.asImageBitmap().let { imgBmp ->
                    val cs = drawScope.size
                    val imgAspect = imgBmp.width.toFloat() / imgBmp.height
                    val canvasAspect = cs.width / cs.height
                    // Center-crop the bitmap to the canvas aspect ratio
                    val src = if (canvasAspect > imgAspect) {
                        // For example, a 300x400 bitmap on a 200x200 canvas gives 1 > 0.75, so vh
                        // = 300, top = 50 and the source is Rect(0,50,300,350).
                        val vh = (imgBmp.width / canvasAspect).roundToInt()
                        val top = (imgBmp.height - vh) / 2
                        Rect(0, top, imgBmp.width, top + vh)
                    } else {
                        // For example, a 400x300 bitmap on a 200x200 canvas gives vw = 300, left =
                        // 50 and the source is Rect(50,0,350,300).
                        val vw = (imgBmp.height * canvasAspect).roundToInt()
                        val left = (imgBmp.width - vw) / 2
                        Rect(left, 0, left + vw, imgBmp.height)
                    }
                    // The cropped region is stretched to fill the whole canvas, so no border is
                    // left. drawImage's Unit is what invoke returns.
                    drawScope.drawImage(
                        imgBmp,
                        srcOffset = IntOffset(src.left, src.top),
                        srcSize = IntSize(src.width(), src.height()),
                        dstSize = IntSize(cs.width.roundToInt(), cs.height.roundToInt()),
                        alpha = 1f
                    )
                }
            }
            // Kinds 1 to 3 need state to hold a plain String and overwrite it with the argument.
            1 -> { state.value = p as String; return Unit }
            2 -> { state.value = p as String; return Unit }
            3 -> { state.value = p as String; return Unit }
            // Kinds 4 to 12, and every other kind including negative values (which become
            // helpPreferences), need state to already hold an OnboardingState. copy changes one
            // field.
            4 -> { state.value = (state.value as OnboardingState).copy(userName = p as String); return Unit }
            5 -> { state.value = (state.value as OnboardingState).copy(assistantName = p as String); return Unit }
            6 -> { state.value = (state.value as OnboardingState).copy(occupation = p as String); return Unit }
            7 -> { state.value = (state.value as OnboardingState).copy(interests = p as String); return Unit }
            8 -> { state.value = (state.value as OnboardingState).copy(communicationStyle = p as String); return Unit }
            9 -> { state.value = (state.value as OnboardingState).copy(language = p as String); return Unit }
            10 -> { state.value = (state.value as OnboardingState).copy(voice = p as String); return Unit }
            11 -> { state.value = (state.value as OnboardingState).copy(avatarIndex = p as Int); return Unit }
            12 -> { state.value = (state.value as OnboardingState).copy(screenContextAllowed = p as Boolean); return Unit }
            else -> { state.value = (state.value as OnboardingState).copy(helpPreferences = p as String); return Unit }
        }
    }
}
