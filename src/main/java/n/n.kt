package n

import androidx.compose.animation.core.animateFloat

// R8 names of this package used by the app's Kotlin code, declared under their real meaning.
/** An `animateFloat` result as the compiled code reads it: `h` is the animated value's state. */
class AnimatedFloat(@JvmField val h: androidx.compose.runtime.State<Float>)

/** Animation statics: `m` rememberInfiniteTransition, `o` tween, `l` infiniteRepeatable, `e` animateFloat. */
object d_2 {
    @JvmStatic fun m(label: String, composer: androidx.compose.runtime.Composer, changed: Int): androidx.compose.animation.core.InfiniteTransition =
        I.runComposableFor(composer) { androidx.compose.animation.core.rememberInfiniteTransition(label) }

    /** tween(durationMillis, delayMillis, easing); mask bit 1 defaults the delay. */
    @JvmStatic fun o(durationMillis: Int, delayMillis: Int, easing: androidx.compose.animation.core.Easing, mask: Int) =
        androidx.compose.animation.core.tween<Float>(durationMillis, if (mask and 2 != 0) 0 else delayMillis, easing)

    /** infiniteRepeatable(animation, repeatMode = the mode by ordinal + 1). */
    @JvmStatic fun l(animation: androidx.compose.animation.core.DurationBasedAnimationSpec<Float>, repeatMode: Int, mask: Int) =
        androidx.compose.animation.core.infiniteRepeatable(animation, androidx.compose.animation.core.RepeatMode.entries[repeatMode - 1])

    @JvmStatic fun e(transition: androidx.compose.animation.core.InfiniteTransition, initialValue: Float, targetValue: Float,
                     animationSpec: androidx.compose.animation.core.InfiniteRepeatableSpec<Float>, label: String,
                     composer: androidx.compose.runtime.Composer, changed: Int, default: Int) =
        AnimatedFloat(I.runComposableFor(composer) { transition.animateFloat(initialValue, targetValue, animationSpec, label) })
}
