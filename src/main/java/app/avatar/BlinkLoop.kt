/*
 * Repeats a blink every 3 to 6 seconds by stepping blinkState through half, closed and half, then
 * back to null, over 250 ms.
 */
package app.avatar

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import kotlin.random.Random

suspend fun blinkLoop(blinkState: MutableState<String?>) {
  while (true) {
    delay(Random.nextLong(3000, 6000))
    blinkState.value = "blink_half"
    delay(70L)
    blinkState.value = "blink_closed"
    delay(110L)
    blinkState.value = "blink_half"
    delay(70L)
    blinkState.value = null
  }
}
