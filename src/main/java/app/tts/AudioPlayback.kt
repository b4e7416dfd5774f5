package app.tts

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import app.audio.LevelMeter
import app.intents.AudioFocusListener
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The audio side of one spoken reply: while it plays, the app holds transient audio focus (other
 * players duck) and the level meter runs for the avatar's lip-sync.
 */
class AudioPlayback(context: Context, private val meter: LevelMeter) {
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private val focusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK)
        .setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_ASSISTANT)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build()
        )
        .setOnAudioFocusChangeListener(AudioFocusListener())
        .build()

    private val activeState = MutableStateFlow(false)

    /** True from the first sentence of a reply until it has been played out or stopped. */
    val active: StateFlow<Boolean> = activeState.asStateFlow()

    /** Called before each sentence is queued; only the first of a reply takes focus. */
    fun prepare() {
        if (activeState.value) return
        activeState.value = true
        audioManager.requestAudioFocus(focusRequest)
        meter.start()
    }

    /** Gives focus back and stops the meter; the next prepare() starts afresh. */
    fun reset() {
        if (!activeState.value) return
        activeState.value = false
        audioManager.abandonAudioFocusRequest(focusRequest)
        meter.release()
    }
}
