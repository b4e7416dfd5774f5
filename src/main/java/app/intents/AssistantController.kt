package app.intents

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.util.Log
import app.tts.SpeechOutput
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The assistant's voice loop: the speech [recognizer], the text-to-speech output [tts] and the
 * hands-free listen loop between them.
 *
 * The view model starts a listening turn (it sets [onResult], [listening] and the state, then
 * calls [startRecognizer]). A final text goes to [onResult]; silence or a 5-second timeout with
 * nothing heard starts the next turn by itself. When the assistant has finished speaking
 * ([onSpeechFinished]) and the loop is still on, listening starts again through
 * [restartRunnable]. Pausing clears [listening] and the callbacks, which ends the loop.
 */
class AssistantController(application: Application) {
    val recognizer = SpeechController(application)
    val tts = SpeechOutput(application, recognizer.audio)

    val handler = Handler(Looper.getMainLooper())

    val mutableAssistantState = MutableStateFlow(SpeechState.IDLE)
    val assistantState: StateFlow<SpeechState> = mutableAssistantState.asStateFlow()

    /** True while the text-to-speech engine is playing. */
    val speaking: StateFlow<Boolean> get() = tts.engine.isSpeaking

    /** True from the first sentence of a reply until the reply has been played out or stopped. */
    val ttsActive: StateFlow<Boolean> get() = tts.player.active

    private val errorState = MutableStateFlow<String?>(null)

    /** The last recognition error to show the user; null when there is none. */
    val error: StateFlow<String?> = errorState.asStateFlow()

    /** Spoken replies are voiced only while this is on (the "tts_enabled" setting). */
    @Volatile
    var ttsEnabled: Boolean = true

    /** Everything spoken of the current reply. */
    val spokenBuffer = StringBuilder()

    /** Final texts heard in the current listening turn. */
    val transcript = StringBuilder()

    /** The hands-free loop is on; cleared by pausing. */
    @Volatile
    var listening: Boolean = false

    /** The current listening turn has delivered its final text. */
    @Volatile
    var gotResult: Boolean = false

    var onResult: ((String) -> Unit)? = null
    var onPartial: ((String) -> Unit)? = null

    /** Partial text of the current listening turn. */
    val liveText = MutableStateFlow("")

    /** Final text of the last listening turn; null while a turn runs. */
    val listenResult = MutableStateFlow<String?>(null)

    val timeoutRunnable = Runnable { onListenTimeout() }

    val restartRunnable: Runnable = Runnable { restartListening() }

    init {
        recognizer.resultCallback = { text -> onRecognized(text) }
        recognizer.partialCallback = { text ->
            if (listening) {
                liveText.value = text
                onPartial?.invoke(text)
            }
        }
        recognizer.errorCallback = { message -> onRecognitionError(message) }
    }

    /** Starts the recognizer for the listening turn the caller has prepared. */
    fun startRecognizer() {
        errorState.value = null
        try {
            recognizer.start()
        } catch (e: Exception) {
            Log.e("VOICE", "Recognizer start failed: ${e.message}")
            errorState.value = "Speech recognition is not available"
            mutableAssistantState.value = SpeechState.IDLE
        }
    }

    private fun onRecognized(text: String) {
        if (!listening || gotResult) return
        handler.removeCallbacks(timeoutRunnable)
        gotResult = true
        if (transcript.isNotEmpty()) transcript.append(' ')
        transcript.append(text)
        listenResult.value = text
        liveText.value = ""
        mutableAssistantState.value = SpeechState.IDLE
        onResult?.invoke(text)
        // A command that answers without speaking leaves the assistant idle; the loop then goes
        // on from here. A reply being thought about or spoken restarts it when it is done.
        handler.postDelayed(restartRunnable, 300L)
    }

    private fun onRecognitionError(message: String) {
        // Errors outside a listening turn come from the recognizer being stopped on purpose.
        if (!listening || gotResult || mutableAssistantState.value != SpeechState.LISTENING) return
        handler.removeCallbacks(timeoutRunnable)
        mutableAssistantState.value = SpeechState.IDLE
        if (message == "No speech detected") {
            // Silence is not an error for the user; the next turn starts.
            handler.postDelayed(restartRunnable, 100L)
        } else {
            errorState.value = message
        }
    }

    /**
     * Ends a listening turn that has heard no final text after its 5 seconds: what was heard so
     * far is taken as the result, or with nothing heard the next turn starts.
     */
    fun onListenTimeout() {
        if (!listening || gotResult || mutableAssistantState.value != SpeechState.LISTENING) return
        val partial = liveText.value
        recognizer.stop()
        if (partial.isNotBlank()) {
            Log.d("VOICE", "Listen timeout, taking partial text")
            onRecognized(partial)
        } else {
            mutableAssistantState.value = SpeechState.IDLE
            handler.postDelayed(restartRunnable, 100L)
        }
    }

    private fun restartListening() {
        if (!listening || onResult == null) return
        // The microphone waits while the assistant is speaking, so it does not hear itself.
        if (tts.engine.isSpeaking.value) {
            handler.postDelayed(restartRunnable, 500L)
            return
        }
        if (mutableAssistantState.value != SpeechState.IDLE) return
        handler.removeCallbacks(timeoutRunnable)
        transcript.clear()
        handler.postDelayed(timeoutRunnable, 5000L)
        gotResult = false
        liveText.value = ""
        mutableAssistantState.value = SpeechState.LISTENING
        listenResult.value = null
        startRecognizer()
    }

    /**
     * Speaks [text] as one reply, replacing anything still being said. With replies switched off
     * nothing is said and the reply counts as finished at once.
     */
    fun speak(text: String) {
        handler.removeCallbacks(restartRunnable)
        if (mutableAssistantState.value == SpeechState.LISTENING) {
            // A spoken reply ends the listening turn, so the microphone does not hear it.
            handler.removeCallbacks(timeoutRunnable)
            recognizer.stop()
        }
        val spoken = prepareForSpeech(text)
        val engine = tts.engine
        if (!ttsEnabled || spoken.isEmpty() || !engine.isReady) {
            if (ttsEnabled && spoken.isNotEmpty()) Log.w("VOICE", "TTS not ready, reply not spoken")
            mutableAssistantState.value = SpeechState.IDLE
            onSpeechFinished()
            return
        }
        mutableAssistantState.value = SpeechState.SPEAKING
        tts.player.reset()
        spokenBuffer.clear()
        spokenBuffer.append(spoken)
        tts.clearQueue()
        tts.player.prepare()
        engine.generationDone = true
        engine.onQueueEmpty = { tts.finish { onSpeechFinished() } }
        Log.d("VOICE", "TTS speak: ${spoken.take(60)}...")
        engine.textToSpeech?.speak(spoken, TextToSpeech.QUEUE_FLUSH, null, "speak_" + UUID.randomUUID())
    }

    /**
     * The reply has been spoken: the assistant goes idle and, with the loop on, listens again.
     */
    fun onSpeechFinished() {
        handler.post {
            if (mutableAssistantState.value == SpeechState.SPEAKING) {
                mutableAssistantState.value = SpeechState.IDLE
            }
            if (listening) {
                handler.removeCallbacks(restartRunnable)
                handler.postDelayed(restartRunnable, 300L)
            }
        }
    }

    companion object {
        /** Java callers' form of [speak]. */
        @JvmStatic
        fun speak(controller: AssistantController, text: String) = controller.speak(text)
    }
}
