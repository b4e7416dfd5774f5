/*
 * Drives mouthOpen while speaking: outside SPEAKING it sets 0 and returns; otherwise it loops
 * until cancelled, picking one of eight fixed openings every 120 to 279 ms.
 */
package app.avatar

import androidx.compose.runtime.MutableFloatState
import app.intents.SpeechState
import kotlin.random.Random
import kotlinx.coroutines.delay

suspend fun speakLoop(avatarState: SpeechState, mouthOpen: MutableFloatState) {
    if (avatarState != SpeechState.SPEAKING) {
        mouthOpen.floatValue = 0f
        return
    }
    while (true) {
        val index = Random.nextInt(8)
        mouthOpen.floatValue = floatArrayOf(0f, 0.3f, 0.6f, 0.9f, 0.5f, 0.2f, 0.7f, 0.1f)[index]
        delay(Random.nextLong(120, 280))
    }
}
