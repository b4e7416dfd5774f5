package app.tts

import android.content.Context
import app.audio.LevelMeter

/**
 * Speech output of the assistant: the text-to-speech [engine] and the audio [player] around it.
 */
class SpeechOutput(context: Context, meter: LevelMeter) {
    val engine = VoiceEngine(context)
    val player = AudioPlayback(context, meter)

    /** Drops whatever is still queued, e.g. before the first sentence of a new reply. */
    fun clearQueue() {
        engine.onQueueEmpty = null
        engine.flush()
    }

    /** Silences the assistant at once; the end of the interrupted reply is not announced. */
    fun stop() {
        clearQueue()
        player.reset()
    }

    /** Ends a reply that has been played out and then runs [onDone]. */
    fun finish(onDone: () -> Unit) {
        player.reset()
        onDone()
    }

    fun release() {
        player.reset()
    }
}
