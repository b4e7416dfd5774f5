/*
 * Loops until cancelled: waits 3000 to 5999 ms, sets blinkAmount to 0 for 100 ms, then back to 1.
 */
package app.avatar

import androidx.compose.runtime.MutableFloatState
import kotlin.random.Random
import kotlinx.coroutines.delay

suspend fun blinkAmountLoop(blinkAmount: MutableFloatState) {
    while (true) {
        val interval = Random.nextLong(3000, 6000)
        delay(interval)
        blinkAmount.floatValue = 0f
        delay(100)
        blinkAmount.floatValue = 1f
    }
}
