package app.intents

import android.content.Context
import android.content.Intent
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.util.Log
import app.audio.LevelMeter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Wraps the device's SpeechRecognizer. SpeechRecognitionListener writes the recognizer's callbacks
 * into the flows below and passes final text, partial text and error texts to the callbacks.
 * Must be used on the main thread, like SpeechRecognizer itself.
 */
class SpeechController(@JvmField val context: Context) {
    @JvmField
    val speechReady = MutableStateFlow(false)

    @JvmField
    val listening = MutableStateFlow(false)

    @JvmField
    val errorMessage = MutableStateFlow<String?>(null)

    @JvmField
    val finalResult = MutableStateFlow("")

    @JvmField
    val partialResult = MutableStateFlow("")

    @JvmField
    var resultCallback: ((String) -> Unit)? = null

    @JvmField
    var partialCallback: ((String) -> Unit)? = null

    @JvmField
    var errorCallback: ((String) -> Unit)? = null

    /** Last final text of a recognition, read-only. */
    val recognizedText: StateFlow<String> = finalResult.asStateFlow()

    /** Level of the assistant's own voice, for the avatar. */
    val audio = LevelMeter()

    var speechRecognizer: SpeechRecognizer? = null

    /** Starts one recognition in [language]; results arrive through the callbacks. */
    fun start(language: String = "ru-RU") {
        val recognizer = speechRecognizer ?: SpeechRecognizer.createSpeechRecognizer(context).also {
            it.setRecognitionListener(SpeechRecognitionListener(this))
            speechRecognizer = it
        }
        errorMessage.value = null
        partialResult.value = ""
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
            putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            putExtra(RecognizerIntent.EXTRA_LANGUAGE, language)
            putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
            putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1)
        }
        listening.value = true
        recognizer.startListening(intent)
        Log.d("VOICE", "Recognizer started ($language)")
    }

    /** Cancels a running recognition; nothing more is delivered for it. */
    fun stop() {
        listening.value = false
        speechReady.value = false
        speechRecognizer?.cancel()
    }
}
