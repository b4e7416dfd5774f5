/*
 * Offers two Compose calls in a form that takes a composer parameter. p_2 remembers a scroll state
 * and applies vertical scrolling to a modifier. c_2 rebuilds a LazyColumn call from a flat
 * argument list plus a default bitmask; a set bit, or null for an object argument, falls back to
 * LazyColumn's own default. The assembled lambda then runs with the caller's composer.
 */
package c

import androidx.compose.foundation.verticalScroll

// R8 names of this package used by the app's Kotlin code, declared under their real meaning.
/** Scroll statics: `v(composer)` = rememberScrollState(), `w(modifier, state)` = verticalScroll(state). */
object p_2 {
    /**
     * rememberScrollState has to run inside composition, so it is evaluated through the given
     * composer and keeps the same state across recompositions.
     */
    @JvmStatic fun v(composer: androidx.compose.runtime.Composer): androidx.compose.foundation.ScrollState =
        I.runComposableFor(composer) { androidx.compose.foundation.rememberScrollState() }
    @JvmStatic fun w(modifier: androidx.compose.ui.Modifier, state: androidx.compose.foundation.ScrollState): androidx.compose.ui.Modifier =
        modifier.verticalScroll(state)
}
/** `LazyColumn(modifier, state, contentPadding, reverseLayout, verticalArrangement, horizontalAlignment, flingBehavior, userScrollEnabled, content)` in compiled form; a param whose `$default` bit is set takes the library's default. */
object c_2 {
    /**
     * content arrives untyped and is cast to a LazyListScope receiver lambda. Any other type fails
     * with a ClassCastException when the body runs.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun a(
        modifier: androidx.compose.ui.Modifier?, state: androidx.compose.foundation.lazy.LazyListState?,
        contentPadding: androidx.compose.foundation.layout.PaddingValues?, reverseLayout: Boolean,
        verticalArrangement: androidx.compose.foundation.layout.Arrangement.Vertical?, horizontalAlignment: androidx.compose.ui.Alignment.Horizontal?,
        flingBehavior: androidx.compose.foundation.gestures.FlingBehavior?, userScrollEnabled: Boolean, content: Any,
        composer: androidx.compose.runtime.Composer, changed: Int, default: Int,
    ) {
        // A clear bit i means argument i was given. For example, default 0b1000 makes only
        // reverseLayout, index 3, fall back to false.
        fun given(index: Int) = (default shr index) and 1 == 0
        // When it is not given, arrangement falls back to Top, or to Bottom when reverseLayout is
        // true.
        val body: @androidx.compose.runtime.Composable () -> Unit = {
            val reverse = if (given(3)) reverseLayout else false
            androidx.compose.foundation.lazy.LazyColumn(
                modifier = if (given(0) && modifier != null) modifier else androidx.compose.ui.Modifier,
                state = if (given(1) && state != null) state else androidx.compose.foundation.lazy.rememberLazyListState(),
                contentPadding = if (given(2) && contentPadding != null) contentPadding else androidx.compose.foundation.layout.PaddingValues(),
                reverseLayout = reverse,
                verticalArrangement = if (given(4) && verticalArrangement != null) verticalArrangement
                    else if (!reverse) androidx.compose.foundation.layout.Arrangement.Top else androidx.compose.foundation.layout.Arrangement.Bottom,
                horizontalAlignment = if (given(5) && horizontalAlignment != null) horizontalAlignment else androidx.compose.ui.Alignment.Start,
                flingBehavior = if (given(6) && flingBehavior != null) flingBehavior else androidx.compose.foundation.gestures.ScrollableDefaults.flingBehavior(),
                userScrollEnabled = if (given(7)) userScrollEnabled else true,
                content = content as androidx.compose.foundation.lazy.LazyListScope.() -> Unit,
            )
        }
        (body as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 0)
    }
}
