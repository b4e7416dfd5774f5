/*
 * Checks one full turn of AssistantController with listening on. A reply is spoken with markdown
 * and emoji removed, listening returns after the speech, and recognized text is handed to
 * onResult. The text-to-speech init callback is fired by hand before speaking. The main looper is
 * advanced to move the controller from speaking to listening.
 */
package app.intents

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.speech.SpeechRecognizer
import android.speech.tts.TextToSpeech
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSpeechRecognizer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AssistantControllerTest {
    @Test
    fun listensAgainAfterTheReplyIsSpokenAndPassesOnWhatItHears() {
        val controller = AssistantController(ApplicationProvider.getApplicationContext())
        val tts = shadowOf(controller.tts.engine.textToSpeech)
        // Reports engine initialisation as successful, so speak finds the engine ready.
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        val heard = ArrayList<String>()
        controller.onResult = { heard += it }
        // listening is set before speak so that the end of the speech leads back to listening.
        controller.listening = true

        controller.speak("**Привет!** Как дела? 🙂")
        assertEquals("Привет! Как дела?", tts.lastSpokenText)
        assertEquals(SpeechState.SPEAKING, controller.assistantState.value)

        // Advancing the main looper by 400 ms is enough here for the controller to reach
        // LISTENING.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertEquals(SpeechState.LISTENING, controller.assistantState.value)

        val recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        // Running queued main-thread work lets the recognizer start before results are fired at
        // it.
        shadowOf(Looper.getMainLooper()).idle()
        recognizer.triggerOnResults(Bundle().apply {
            putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("который час"))
        })
        assertEquals(listOf("который час"), heard)
        // After a result the controller goes IDLE. It is left to whoever handles onResult to
        // answer and start the next turn.
        assertEquals(SpeechState.IDLE, controller.assistantState.value)
    }
}
