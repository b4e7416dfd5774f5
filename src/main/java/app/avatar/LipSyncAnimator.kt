/*
 * Turns the speech level into a lip-sync frame about every 33 ms until the calling coroutine is
 * cancelled. Each tick smooths the level, picks a matching frame and publishes its bitmap only
 * when the choice changes.
 */
package app.avatar

import androidx.compose.runtime.MutableState
import android.graphics.Bitmap
import app.intents.SpeechState
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext

class LipSyncAnimator(
    private val frameList: List<LabeledFrame>,
    private val fallbackBitmap: Bitmap,
    private val speechState: MutableState<SpeechState>,
    private val level: MutableState<Number>,
    private val frameBitmap: MutableState<Bitmap?>
) {
    suspend fun animate() {
        var lastIndex = -1
        var smoothedLevel = 0f

        while (coroutineContext.isActive) {
            val rawLevel = if (speechState.value == SpeechState.SPEAKING) {
                level.value.toFloat()
            } else 0f

            // Exponential interpolation: fast attack, slow decay
            val alpha = if (rawLevel > smoothedLevel) 0.5f else 0.15f
            // Starting from 0 with a raw level of 1.0, the first tick gives 0.5. Starting from 0.5
            // with a raw level of 0, the next gives 0.425.
            smoothedLevel += (rawLevel - smoothedLevel) * alpha
            // Snap to zero when nearly idle
            if (smoothedLevel < 0.02f) smoothedLevel = 0f

            // A random non-blink frame whose [min,max) range holds the level is chosen. Failing
            // that, the first frame that is neither blink nor idle is used. If none exists, the
            // index is -1, which selects the fallback.
            val newIndex = if (smoothedLevel > 0.03f) {
                frameList.indices
                    .filter { i -> smoothedLevel >= frameList[i].amplitudeMin && smoothedLevel < frameList[i].amplitudeMax && frameList[i].label != "blink" }
                    .randomOrNull()
                    ?: frameList.indexOfFirst { it.label != "blink" && it.label != "idle" }
            } else -1

            // Matching frames are chosen at random, so a steady level can still switch bitmaps.
            if (newIndex != lastIndex) {
                frameBitmap.value = if (newIndex >= 0 && newIndex < frameList.size) {
                    frameList[newIndex].bitmap
                } else {
                    fallbackBitmap
                }
                lastIndex = newIndex
            }

            delay(33)
        }
    }
}
