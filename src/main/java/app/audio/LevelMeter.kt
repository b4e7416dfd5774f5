package app.audio

import android.media.audiofx.Visualizer
import android.util.Log
import app.intents.WaveformLevelListener
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Level of the sound the phone is playing (the assistant's voice), 0..1, for the avatar's
 * lip-sync. A Visualizer on the output mix hands its waveform captures to WaveformLevelListener,
 * which writes levelFlow.
 */
class LevelMeter {
    @JvmField
    val levelFlow = MutableStateFlow(0f)

    val amplitude: StateFlow<Float> = levelFlow.asStateFlow()

    private var visualizer: Visualizer? = null

    /** Starts capturing; a meter that is already running is left as it is. */
    fun start() {
        if (visualizer != null) return
        try {
            // Session 0 is the output mix, so whatever is playing is measured.
            val v = Visualizer(0)
            v.captureSize = Visualizer.getCaptureSizeRange()[0]
            v.setDataCaptureListener(WaveformLevelListener(this), Visualizer.getMaxCaptureRate() / 2, true, false)
            v.enabled = true
            visualizer = v
        } catch (e: Exception) {
            // Without the audio permissions there is no level; the avatar then moves without it.
            Log.w("VOICE", "Level meter unavailable: ${e.message}")
        }
    }

    /** Stops capturing, frees the Visualizer and drops the level to 0. */
    fun release() {
        visualizer?.let {
            try {
                it.enabled = false
                it.release()
            } catch (_: Exception) {
            }
        }
        visualizer = null
        levelFlow.value = 0f
    }
}
