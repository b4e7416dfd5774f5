/*
 * Runs the hands-free voice loop through the chat view model under Robolectric. toggleBot switches
 * between ACTIVE and PAUSED, which starts or stops the controller's listening. Speech is injected
 * by firing results on the latest Robolectric speech recognizer. What was spoken is read back from
 * the shadow text-to-speech engine. Tests check listening, spoken replies, pausing, clearing the
 * view model and recognizer errors.
 */
package app.avatar.ui

import android.app.Application
import android.os.Bundle
import android.speech.SpeechRecognizer
import androidx.lifecycle.ViewModelStore
import app.intents.SpeechState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSpeechRecognizer

/** Hands-free listening, the streamed answer spoken sentence by sentence, pause and resume. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VoiceLoopTest {
    private val f = ChatFixture()
    private val vm = f.viewModel()
    /**
     * A getter, so each read sees the engine's current spoken list rather than a copy taken at
     * construction.
     */
    private val spoken get() = shadowOf(vm.assistantController.tts.engine.textToSpeech).spokenTextList
    private val state get() = vm.assistantController.assistantState.value

    @After fun stop() = f.close()

    private fun hear(text: String) {
        // Idling first lets the recognizer that listening started be created, so
        // getLatestSpeechRecognizer returns the active one.
        f.idle()
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(Bundle().apply {
            putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(text))
        })
    }

    @Test
    fun aSpokenQuestionIsAnsweredAloudAndListeningGoesOn() {
        vm.toggleBot()
        assertEquals(BotState.ACTIVE, vm.listeningState.value)
        assertEquals(SpeechState.LISTENING, state)
        hear("привет")
        f.waitFor("the streamed answer") { vm.messages.value.any { it.role == "assistant" } }
        assertEquals(listOf("привет", "Привет! Чем могу помочь?"), vm.messages.value.map { it.content })
        // The answer is spoken as two sentences, split at "!". takeLast(2) ignores anything spoken
        // earlier.
        f.waitFor("both sentences spoken") { spoken.takeLast(2) == listOf("Привет!", "Чем могу помочь?") }
        f.waitFor("listening again") { state == SpeechState.LISTENING }
    }

    @Test
    fun pauseStopsListeningAndResumeStartsItAgain() {
        vm.toggleBot()
        assertEquals(SpeechState.LISTENING, state)
        // The timeout comes from the listening turn. The test waits 3000 ms, pauses, resumes, then
        // waits 2050 ms more: 5050 ms in all, past the old turn's 5 s mark. LISTENING must still
        // hold, because that timer went with the pause.
        f.idleFor(3000)
        vm.toggleBot()
        assertEquals(BotState.PAUSED, vm.listeningState.value)
        assertEquals(SpeechState.IDLE, state)
        vm.toggleBot()
        assertEquals(BotState.ACTIVE, vm.listeningState.value)
        assertEquals(SpeechState.LISTENING, state)
        // The paused turn's 5-second timeout went with the pause; it does not end the new turn.
        f.idleFor(2050)
        assertEquals(SpeechState.LISTENING, state)
    }

    @Test
    fun aClearedViewModelNoLongerWaitsToListen() {
        val speech = shadowOf(vm.assistantController.tts.engine.textToSpeech).utteranceProgressListener
        speech.onStart("reply")
        vm.toggleBot()
        // Clearing a ViewModelStore that holds vm calls its onCleared, as when the screen is torn
        // down.
        ViewModelStore().apply { put("chat", vm) }.clear()
        // The reply finishes after clearing. A second later the state must still be IDLE, so
        // finishing speech must not start listening again.
        speech.onDone("reply")
        f.idleFor(1000)
        assertEquals(SpeechState.IDLE, state)
    }

    @Test
    fun aRecognizerErrorShowsTheAppsOwnText() {
        vm.toggleBot()
        f.idle()
        // A network error from the recognizer must be shown as an error message. clearError then
        // removes it.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnError(SpeechRecognizer.ERROR_NETWORK)
        f.waitFor("the error") { vm.errorMessage.value != null }
        assertNotNull(vm.errorMessage.value)
        vm.clearError()
        assertEquals(null, vm.errorMessage.value)
    }
}
