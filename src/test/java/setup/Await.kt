package setup

import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/**
 * Waits for [read] to satisfy [check] while running the main looper, so that view-model
 * coroutines (Dispatchers.Main) go on while the test thread waits.
 */
fun <T> await(timeoutMs: Long = 20_000, read: () -> T, check: (T) -> Boolean): T {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        // Advances the main looper's clock with real time, so delays in those coroutines elapse.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        val value = read()
        if (check(value)) return value
        if (System.currentTimeMillis() > end) throw AssertionError("Timed out; last value: $value")
        Thread.sleep(20)
    }
}
