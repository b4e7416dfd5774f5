/*
 * Runs the avatar's composables and animation loops under Robolectric. The status text must follow
 * a mutable speech state. blinkLoop and mouthAnimationLoop run inside runTest, so their delays use
 * virtual time and advanceTimeBy decides how much of that time passes. Logged records each write
 * to a state together with the virtual time it happened. That record is what the blink timing
 * assertions are built on.
 */
package app.avatar

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.intents.SpeechState
import app.state.MouthOpenness
import app.visuals.AvatarOrb
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.TestScope
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import widgets.AvatarStatus

/** The avatar follows the speech state, and the rules its loops rest on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AvatarAnimationTest {
    @get:Rule val compose = createComposeRule()

    @Test
    fun theAvatarFollowsTheSpeechState() {
        var state by mutableStateOf(SpeechState.IDLE)
        compose.setContent {
            // The orb and the status line read the same state, so each assignment below recomposes
            // both.
            AvatarOrb(state, Color(0xFF42A5F5), null)
            AvatarStatus(state, null)
        }
        // IDLE is left out because AvatarStatus returns before emitting any Text for it.
        for ((next, text) in listOf(SpeechState.LISTENING to "Listening…", SpeechState.THINKING to "Thinking…", SpeechState.SPEAKING to "Speaking…")) {
            state = next
            compose.onNodeWithText(text).assertExists()
        }
    }

    /** A state that logs each value written to it with the virtual time of the write. */
    private class Logged<T>(initial: T, val scope: TestScope) : MutableState<T> {
        /**
         * Each entry is the scheduler's virtual time in ms paired with the value written then.
         */
        val log = ArrayList<Pair<Long, T>>()
        override var value: T = initial
            set(v) { field = v; log += scope.testScheduler.currentTime to v }
        override fun component1() = value
        override fun component2(): (T) -> Unit = { value = it }
    }

    @Test
    fun blinksComeEveryThreeToSixSecondsAndLastAQuarterSecond() = runTest {
        val blink = Logged<String?>(null, this)
        val job = launch { blinkLoop(blink) }
        advanceTimeBy(60_000)
        job.cancel()
        // Each blink is four writes. A trailing group cut short by cancel has fewer than four
        // entries, so it is dropped.
        val starts = blink.log.chunked(4).filter { it.size == 4 }
        // The longest cycle is 6000 ms of gap plus 250 ms of blink, and 60,000 / 6,250 = 9.6, so
        // at least 9 whole blinks must fit.
        assertTrue(starts.size >= 9)
        var previousEnd = 0L
        for (b in starts) {
            assertEquals(listOf("blink_half", "blink_closed", "blink_half", null), b.map { it.second })
            val start = b[0].first
            // The gap runs from the end of the previous blink (0 for the first) to the next first
            // write. Example: if one blink ends at 4,250 and the next starts at 8,000, the gap is
            // 3,750.
            assertTrue(start - previousEnd in 3000 until 6000)
            // Offsets from the blink's start: closed at 70 ms, half again at 180 ms, and open
            // (null) at 250 ms.
            assertEquals(listOf(70L, 180L, 250L), b.drop(1).map { it.first - start })
            previousEnd = b[3].first
        }
    }

    @Test
    fun theMouthFrameFollowsTheSpeechLevel() = runTest {
        val volume = mutableStateOf<Number>(0f)
        val blink = mutableStateOf<String?>(null)
        val status = mutableStateOf(SpeechState.SPEAKING)
        val idleFrame = mutableStateOf("idle")
        val shown = mutableStateOf("idle")
        val job = launch { mouthAnimationLoop(volume, MouthOpenness(), blink, status, idleFrame, shown) }
        // Sets the level, then lets two virtual seconds of the loop run before reading the frame
        // it chose.
        fun frameAt(level: Float): String { volume.value = level; advanceTimeBy(2_000); return shown.value }
        // While SPEAKING, rising levels step through mm, small, mid and smile.
        assertEquals("speak_mm", frameAt(0.02f))
        assertEquals("speak_small", frameAt(0.3f))
        assertEquals("speak_mid", frameAt(0.6f))
        assertEquals("speak_smile", frameAt(1f))
        // Outside SPEAKING the level has no effect: full volume still gives the listen, think or
        // idle frame.
        status.value = SpeechState.LISTENING
        assertEquals("listen", frameAt(1f))
        status.value = SpeechState.THINKING
        assertEquals("think", frameAt(1f))
        status.value = SpeechState.IDLE
        assertEquals("idle", frameAt(1f))
        blink.value = "blink_closed"
        // A blink frame wins over the idle frame.
        assertEquals("blink_closed", frameAt(0f))
        job.cancel()
    }
}
