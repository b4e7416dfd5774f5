package app.tts

import android.content.Context
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.util.Log
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The device's text-to-speech engine. Utterances are queued straight on [textToSpeech]; this class
 * follows them through their progress callbacks: [isSpeaking] is true while any is playing, and
 * when the queue runs dry after the last sentence of a reply ([generationDone]) [onQueueEmpty] is
 * called.
 */
class VoiceEngine(context: Context) {
    /** Preferred voice of the account ("female" / "male"); applied once the engine is ready. */
    var voice: String? = null

    var isReady: Boolean = false

    /** False while a streamed reply is still arriving, so a drained queue is not its end yet. */
    @Volatile
    var generationDone: Boolean = true

    @Volatile
    var onQueueEmpty: (() -> Unit)? = null

    private val speakingState = MutableStateFlow(false)
    val isSpeaking: StateFlow<Boolean> = speakingState.asStateFlow()

    private val playing = AtomicInteger(0)

    var textToSpeech: TextToSpeech? = null

    init {
        val tts = TextToSpeech(context.applicationContext) { status -> onInit(status) }
        tts.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
            override fun onStart(utteranceId: String?) {
                playing.incrementAndGet()
                speakingState.value = true
            }

            override fun onDone(utteranceId: String?) = utteranceEnded()

            @Deprecated("Deprecated in Java")
            override fun onError(utteranceId: String?) = utteranceEnded()

            override fun onStop(utteranceId: String?, interrupted: Boolean) {
                // Stopped on purpose (stop() or a flush): nothing is left to play, and the reply's
                // end is not announced.
                playing.set(0)
                speakingState.value = false
            }
        })
        textToSpeech = tts
    }

    private fun onInit(status: Int) {
        if (status != TextToSpeech.SUCCESS) {
            Log.e("GoogleTTS", "TTS init failed: $status")
            return
        }
        textToSpeech?.language = Locale("ru", "RU")
        isReady = true
        applyVoice(voice)
        Log.d("GoogleTTS", "TTS ready")
    }

    private fun utteranceEnded() {
        if (playing.decrementAndGet() > 0) return
        playing.set(0)
        speakingState.value = false
        if (generationDone) {
            onQueueEmpty?.invoke()
        }
    }

    /** Stops playback and forgets what was queued. */
    fun flush() {
        textToSpeech?.stop()
        playing.set(0)
        speakingState.value = false
    }

    /**
     * Picks a voice of the engine's language whose name or features name the wanted gender; with
     * none, or no preference, the engine's default voice stays.
     */
    fun applyVoice(preferred: String?) {
        val tts = textToSpeech ?: return
        val wanted = preferred?.trim()?.lowercase()
        if (wanted.isNullOrEmpty()) return
        val gender = Regex("(?<![a-z])" + Regex.escape(wanted) + "(?![a-z])")
        val language = tts.voice?.locale?.language ?: "ru"
        val match = try {
            tts.voices?.firstOrNull { v ->
                v.locale.language == language &&
                    (gender.containsMatchIn(v.name.lowercase()) || v.features.orEmpty().any { gender.containsMatchIn(it.lowercase()) })
            }
        } catch (e: Exception) {
            null
        }
        if (match != null) {
            tts.voice = match
            Log.d("GoogleTTS", "Voice set: ${match.name}")
        }
    }
}
