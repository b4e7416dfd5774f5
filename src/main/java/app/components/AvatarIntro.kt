package app.components

import android.graphics.Bitmap
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.audio.LevelMeter
import app.avatar.AvatarStateUpdater
import app.avatar.LabeledFrame
import app.avatar.LipSyncAnimator
import app.avatar.loadPrebakedAvatar
import app.intents.SpeechState

/**
 * The sprite avatar's pre-rendered lip-sync form: loads the prebaked frames and, while they last,
 * shows the frame that fits the speech level ([LipSyncAnimator]), centre-cropped to the view.
 * Without prebaked frames it calls [onNoPrebakedFrames] at once, and the caller goes on to the
 * frame sprites.
 */
@Composable
fun AvatarIntro(state: SpeechState, audio: LevelMeter?, modifier: Modifier, onNoPrebakedFrames: () -> Unit) {
    val context = LocalContext.current
    val currentOnNoPrebakedFrames by rememberUpdatedState(onNoPrebakedFrames)
    val frames = remember { mutableStateOf<List<LabeledFrame>?>(null) }
    val idleFrame = remember { mutableStateOf<Bitmap?>(null) }
    val frameBitmap = remember { mutableStateOf<Any?>(null) }
    val speechState = remember { mutableStateOf(state) }
    SideEffect { speechState.value = state }
    val level = remember { mutableStateOf<Number>(0f) }

    LaunchedEffect(audio) { audio?.amplitude?.collect { level.value = it } }
    LaunchedEffect(Unit) { loadPrebakedAvatar({ currentOnNoPrebakedFrames() }, context, frames, idleFrame) }
    LaunchedEffect(frames.value, idleFrame.value) {
        val list = frames.value
        val idle = idleFrame.value
        if (list != null && idle != null) {
            frameBitmap.value = idle
            @Suppress("UNCHECKED_CAST")
            LipSyncAnimator(list, idle, speechState, level, frameBitmap as MutableState<Bitmap?>).animate()
        }
    }

    val drawFrame = remember { AvatarStateUpdater(frameBitmap, 0) }
    if (frameBitmap.value != null) {
        Canvas(modifier) { drawFrame(this) }
    }
}
