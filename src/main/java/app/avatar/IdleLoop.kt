/*
 * Every 4 to 8 seconds, while the speech status is IDLE, moves frameState to the next idle
 * variant, cycling through the list.
 */
package app.avatar

import app.intents.SpeechState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import kotlin.random.Random

suspend fun idleLoop(statusState: MutableState<SpeechState>, frameState: MutableState<String>) {
  val variants = listOf("idle", "idle_soft", "idle", "smile_soft", "idle")
  var index = 0

  delay(Random.nextLong(4000, 8000))

  while (true) {
    if (statusState.value == SpeechState.IDLE) {
      // The index is advanced before it is used, so the first frame set is idle_soft; it wraps
      // after the fifth entry.
      index = (index + 1) % variants.size

      val next = variants[index]

      frameState.value = next
    }

    delay(Random.nextLong(4000, 8000))
  }
}
