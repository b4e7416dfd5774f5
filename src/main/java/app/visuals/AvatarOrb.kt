package app.visuals

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.avatar.FaceCanvasLambda
import app.avatar.blinkAmountLoop
import app.avatar.speakLoop
import app.intents.SpeechState
import theme.Dimens

/**
 * The classic avatars' drawn face in the avatar's [color]: it blinks every few seconds
 * ([blinkAmountLoop]), moves its mouth while speaking ([speakLoop]), raises its brows and widens its
 * eyes while listening, and pulses while thinking. Drawn by [FaceCanvasLambda], [Dimens.AvatarSize]
 * square unless [modifier] says otherwise.
 */
@Composable
fun AvatarOrb(state: SpeechState, color: Color, modifier: Modifier?) {
    val mouthOpen = remember { mutableFloatStateOf(0f) }
    LaunchedEffect(state) { speakLoop(state, mouthOpen) }
    val blink = remember { mutableFloatStateOf(1f) }
    LaunchedEffect(Unit) { blinkAmountLoop(blink) }

    val amplitude = animateFloatAsState(mouthOpen.floatValue, tween(100), label = "orb_mouth")
    val eyeOpen = animateFloatAsState(blink.floatValue, tween(60), label = "orb_blink")
    val listening = state == SpeechState.LISTENING
    val browRaise = animateFloatAsState(if (listening) 1f else 0f, tween(300), label = "orb_brows")
    val eyeWidth = animateFloatAsState(if (listening) 1.1f else 1f, tween(300), label = "orb_eye_w")
    val eyeHeight = animateFloatAsState(
        when (state) {
            SpeechState.LISTENING -> 1.15f
            SpeechState.THINKING -> 0.8f
            else -> 1f
        },
        tween(300), label = "orb_eye_h"
    )
    val transition = rememberInfiniteTransition(label = "orb")
    val idleSway = transition.animateFloat(0f, 1f, infiniteRepeatable(tween(1500, easing = LinearEasing), RepeatMode.Reverse), label = "orb_sway")
    val pulse = transition.animateFloat(0f, 1f, infiniteRepeatable(tween(700), RepeatMode.Reverse), label = "orb_pulse")
    val none = remember { mutableFloatStateOf(0f) }
    val thinkingPulse = if (state == SpeechState.THINKING) pulse else none
    val listenPulse = if (listening) pulse else none

    Canvas(
        (modifier ?: Modifier).size(Dimens.AvatarSize),
        FaceCanvasLambda(color, amplitude.value, state, idleSway, browRaise, eyeOpen, eyeHeight, eyeWidth, thinkingPulse, listenPulse)
    )
}

/** [AvatarOrb] with the colour as its packed value, the form the compiled callers pass. */
@Composable
fun AvatarOrb(state: SpeechState, color: Long, modifier: Modifier) {
    AvatarOrb(state, Color(color.toULong()), modifier)
}
