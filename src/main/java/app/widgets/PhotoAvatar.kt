/*
 * Draws a photo avatar. Coil loads the image at url and crops it to fill the box, and a canvas on
 * top paints eyelid ovals in the landmark skin colour and a dark, translucent mouth oval. Two
 * launched loops drive the motion: blinkAmountLoop updates the blink value, where 1 draws no lid,
 * and speakLoop, which restarts whenever state changes, updates the mouth openness. The canvas
 * reads both values in its draw block, so each change redraws it. Landmark positions and sizes are
 * fractions that are scaled by the canvas width and height.
 */
package app.widgets

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import app.avatar.FaceLandmarks
import app.avatar.PhotoAvatarStateLogger
import app.avatar.blinkAmountLoop
import app.avatar.speakLoop
import app.intents.SpeechState
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import kotlinx.coroutines.CoroutineScope

/**
 * A photo avatar brought to life: the photo at [url], with skin-coloured lids closing over the eyes
 * when it blinks and the mouth opening while it speaks. The [landmarks] give the eyes and mouth as
 * fractions of the drawn width and height.
 */
@Composable
fun PhotoAvatar(url: String, landmarks: FaceLandmarks, state: SpeechState, modifier: Modifier) {
    val context = LocalContext.current
    val painter = rememberAsyncImagePainter(ImageRequest.Builder(context).data(url).crossfade(100).build())
    val painterState = painter.state
    // Restarts the logging effect each time the painter's load state changes, for example from
    // Loading to Success.
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(painterState, block = PhotoAvatarStateLogger(painterState, url, null) as suspend CoroutineScope.() -> Unit)

    val blink = remember { mutableFloatStateOf(1f) }
    LaunchedEffect(Unit) { blinkAmountLoop(blink) }
    val mouthOpen = remember { mutableFloatStateOf(0f) }
    LaunchedEffect(state) { speakLoop(state, mouthOpen) }

    Box(modifier) {
        Image(painter = painter, contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        Canvas(Modifier.fillMaxSize()) {
            val w = size.width
            val h = size.height
            val skin = Color(landmarks.skinColor.toULong())
            val eyeW = landmarks.eyeWidth * w
            val eyeH = landmarks.eyeHeight * h
            // The lid covers the eye from the top down as the blink closes it.
            val lid = eyeH * (1f - blink.floatValue)
            // With blink at 1 the lid height is 0 and nothing is drawn. For example, eyeH 40 px
            // and blink 0.25 give a 30 px lid that hangs from the top edge of the eye box.
            if (lid > 0f) {
                for ((x, y) in listOf(landmarks.leftEyeX to landmarks.leftEyeY, landmarks.rightEyeX to landmarks.rightEyeY)) {
                    drawOval(skin, topLeft = Offset(x * w - eyeW / 2f, y * h - eyeH / 2f), size = Size(eyeW, lid))
                }
            }
            // For example, mouthMaxHeight 0.1, h 300 and openness 0.5 give a 15 px mouth, centred
            // on the mouth point so that it opens up and down equally.
            val mouthH = landmarks.mouthMaxHeight * h * mouthOpen.floatValue
            if (mouthH > 0f) {
                val mouthW = landmarks.mouthWidth * w
                drawOval(
                    Color(0xFF1A1A2E).copy(alpha = 0.8f),
                    topLeft = Offset(landmarks.mouthX * w - mouthW / 2f, landmarks.mouthY * h - mouthH / 2f),
                    size = Size(mouthW, mouthH)
                )
            }
        }
    }
}
