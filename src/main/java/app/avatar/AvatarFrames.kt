package app.avatar

import android.graphics.BitmapFactory
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import app.intents.SpeechState
import kotlin.random.Random
import kotlinx.coroutines.delay

// Names of the avatar frames, one PNG each
val FRAME_NAMES = listOf(
    "idle", "idle_soft", "smile_soft",
    "blink_half", "blink_closed",
    "listen", "think",
    "speak_small", "speak_mid", "speak_o", "speak_wide",
    "speak_smile", "speak_ee", "speak_mm", "speak_f"
)

/**
 * Frame-based avatar renderer.
 *
 * 1. Load the PNG frames of [assetName] from the app assets.
 * 2. Pick the active frame based on [state] and the level of [levelMeter].
 * 3. Cross-fade from the previous frame to the active one.
 */
@Composable
fun AvatarContent(
    state: SpeechState,
    assetName: String,
    levelMeter: app.audio.LevelMeter?,
    modifier: Modifier
) {
    val context = LocalContext.current
    // A snapshot state map, so the image redraws as each frame finishes loading; a frame that
    // never loads has no entry and is simply not drawn.
    val frames = remember { mutableStateMapOf<String, ImageBitmap>() }

    // Reload the frames whenever the asset pack changes
    LaunchedEffect(assetName) {
        frames.clear()
        for (name in FRAME_NAMES) {
            try {
                val path = "$assetName/$name.png"
                // Any failure skips only that frame: a missing file throws here, and an
                // undecodable one makes decodeByteArray return null, which then fails on the next
                // lines and is caught the same way.
                val bytes = context.assets.open(path).use { it.readBytes() }
                val bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                frames[name] = bmp.asImageBitmap()
            } catch (_: Exception) { /* ignore missing frames */ }
        }
    }

    val amplitudeState = levelMeter?.amplitude?.collectAsState()
    // Without a level meter the level stays at zero
    val level = amplitudeState ?: remember { mutableFloatStateOf(0f) }
    var smoothedLevel by remember { mutableFloatStateOf(0f) }
    var blinkFrame by remember { mutableStateOf<String?>(null) }

    // Occasional blink that overrides the chosen frame
    LaunchedEffect(Unit) {
        while (true) {
            delay(Random.nextLong(3000L, 6000L))
            blinkFrame = "blink_closed"
            delay(100L)
            blinkFrame = null
        }
    }

    var baseFrame by remember { mutableStateOf("idle") }
    // Lets the Unit-keyed effects below read the latest state without being restarted.
    val currentState by rememberUpdatedState(state)

    // Frame for the current speech state
    LaunchedEffect(Unit) {
        snapshotFlow { currentState }.collect { speechState ->
            baseFrame = when (speechState) {
                SpeechState.LISTENING -> "listen"
                SpeechState.THINKING -> "think"
                else -> "idle"
            }
        }
    }

    var targetFrame by remember { mutableStateOf("idle") }

    // Frame to show next: blink first, then mouth shape while speaking, else the state's frame
    LaunchedEffect(Unit) {
        val speakFrames = FRAME_NAMES.filter { it.startsWith("speak_") }
        while (true) {
            // Moves halfway toward the meter level on every 50 ms tick. A jump from 0 to 1 gives
            // 0.5, 0.75, 0.875.
            smoothedLevel += (level.value - smoothedLevel) * 0.5f
            targetFrame = blinkFrame ?: if (currentState == SpeechState.SPEAKING) {
                // Maps the level onto the 8 speak_ frames. 0.3 gives 2.4, so index 2, which is
                // "speak_o". Levels of 1 or more clamp to the last frame, and negative levels
                // clamp to the first.
                speakFrames[(smoothedLevel * speakFrames.size).toInt().coerceIn(0, speakFrames.lastIndex)]
            } else {
                baseFrame
            }
            delay(50L)
        }
    }

    var currentFrame by remember { mutableStateOf("idle") }
    var previousFrame by remember { mutableStateOf("idle") }
    val fade = remember { Animatable(1f) }

    // Start a cross-fade whenever the target frame changes
    LaunchedEffect(targetFrame) {
        // A new targetFrame cancels any running fade. The half-faded frame becomes previousFrame
        // and the fade starts again from 0.
        if (targetFrame != currentFrame) {
            previousFrame = currentFrame
            currentFrame = targetFrame
            fade.snapTo(0f)
            fade.animateTo(1f)
        }
    }

    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // Previous frame, fading out
        val previousAlpha = 1f - fade.value
        // Once the fade finishes, the old frame is skipped rather than drawn invisibly. The
        // previous frame is drawn before the current one, so the current one sits on top.
        if (previousAlpha > 0.01f) {
            frames[previousFrame]?.let { ib ->
                Image(
                    bitmap = ib,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize().alpha(previousAlpha)
                )
            }
        }

        // Current frame, fading in
        frames[currentFrame]?.let { ib ->
            Image(
                bitmap = ib,
                contentDescription = null,
                modifier = Modifier.fillMaxSize().alpha(fade.value)
            )
        }
    }
}
