/*
 * Until cancelled, increments counter once every 2500 to 4999 ms, giving observers a randomly
 * timed tick.
 */
package app.avatar

import androidx.compose.runtime.MutableIntState
import kotlin.random.Random
import kotlinx.coroutines.delay

suspend fun frameCounterLoop(counter: MutableIntState) {
    while (true) {
        val interval = Random.nextLong(2500, 5000)
        delay(interval)
        counter.intValue = counter.intValue + 1
    }
}
