package app.animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.TweenSpec

/** Compose's animation API under the names the avatar loops use. */
typealias AnimationState<T> = Animatable<T, AnimationVector1D>

val LinearEasing: Easing = androidx.compose.animation.core.LinearEasing

fun <T> tween(durationMillis: Int = 300, delayMillis: Int = 0, easing: Easing = FastOutSlowInEasing): TweenSpec<T> =
    androidx.compose.animation.core.tween(durationMillis, delayMillis, easing)
