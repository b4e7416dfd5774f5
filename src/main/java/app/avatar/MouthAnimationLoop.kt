/*
 * About every 33 ms, smooths the volume level into mouth.openness and picks a frame name from the
 * blink frame, the speech status or the openness, writing lastFrameState only when the name
 * changes.
 */
package app.avatar

import app.intents.SpeechState
import app.state.MouthOpenness
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun mouthAnimationLoop(
  volumeState: MutableState<Number>,
  mouth: MouthOpenness,
  blinkState: MutableState<String?>,
  statusState: MutableState<SpeechState>,
  frameState: MutableState<String>,
  lastFrameState: MutableState<String>
) {
  delay(33) // ~30fps for mouth animation

  while (true) {
    val rms = volumeState.value.toFloat()

    // The mouth opens faster than it closes: from 0.2 with rms 0.7, openness becomes 0.2 + 0.40 ×
    // 0.5 = 0.4, which gives speak_ee.
    val k = if (rms > mouth.openness) 0.40f else 0.25f
    mouth.openness += k * (rms - mouth.openness)

    // Non-null blinkState overrides every status, and otherwise an unlisted status keeps the idle frame.
    val frame: String = if (blinkState.value != null) blinkState.value!! else when {
        statusState.value == SpeechState.SPEAKING -> {
          when {
            // The bounds are tested in ascending order, so each frame covers the range from the
            // previous bound up to its own.
            mouth.openness < 0.08f -> "speak_mm"
            mouth.openness < 0.20f -> "speak_f"
            mouth.openness < 0.35f -> "speak_small"
            mouth.openness < 0.50f -> "speak_ee"
            mouth.openness < 0.65f -> "speak_mid"
            mouth.openness < 0.80f -> "speak_o"
            mouth.openness < 0.90f -> "speak_wide"
            else -> "speak_smile"
          }
        }
        statusState.value == SpeechState.LISTENING -> "listen"
        statusState.value == SpeechState.THINKING -> "think"
        else -> frameState.value
      }

      // Writing only on a change leaves lastFrameState untouched while the frame holds steady.
      if (frame != lastFrameState.value) {
        lastFrameState.value = frame
      }

      delay(33) // ~30fps
    }

  }
