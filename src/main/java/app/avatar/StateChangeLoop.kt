/*
 * When currentState differs from previousState, records the outgoing frame in lastFrameState,
 * brings previousState up to date and plays a linear 0-to-1 transition on animator.
 */
package app.avatar

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState

suspend fun stateChangeLoop(
  animator: Animatable<Float, AnimationVector1D>,
  currentState: MutableState<String>,
  previousState: MutableState<String>,
  lastFrameState: MutableState<String>
) {
  if (currentState.value == previousState.value) return

  lastFrameState.value = previousState.value
  previousState.value = currentState.value

  // A blink gets a 50 ms transition instead of 100 ms whether it is being entered or left, so
  // going from blink_closed to idle still counts.
  val isBlink = currentState.value.startsWith("blink", ignoreCase = false) ||
    lastFrameState.value.startsWith("blink", ignoreCase = false)

  // Snapping to 0 restarts the transition even if an earlier one was still running.
  animator.snapTo(0f)
  animator.animateTo(
    targetValue = 1f,
    animationSpec = tween(
      durationMillis = if (isBlink) 50 else 100,
      easing = LinearEasing
    )
  )
}
