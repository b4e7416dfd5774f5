package app.avatar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.audio.LevelMeter
import app.intents.SpeechState

/** The sprite frame names under the names the loaders and loops use ([FRAME_NAMES]). */
object SpriteFrames {
    @JvmField val NAMES: List<String> = FRAME_NAMES
}

object AvatarFrames {
    val FRAME_NAMES: List<String> get() = app.avatar.FRAME_NAMES
}

/** The sprite avatar of [assetDir]: the frame renderer [AvatarContent]. */
@Composable
fun AvatarFrames(state: SpeechState, assetDir: String, audio: LevelMeter?, modifier: Modifier) {
    AvatarContent(state, assetDir, audio, modifier)
}

