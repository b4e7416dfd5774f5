/*
 * Wraps Compose foundation layout calls as plain functions and static methods that forward
 * straight to the library: a spaced arrangement from a float of dp, the column and row measure
 * policies, and a Spacer. The policy and Spacer forms take the Composer as an argument and run the
 * library call inside runComposableFor or runComposable with that composer, so callers that only
 * hold a Composer can reach composable code.
 */
package t

import I.runComposable

// R8 names of this package used by the app's Kotlin code, declared under their real meaning.

/** `Arrangement.spacedBy(space.dp)`. */
fun j_2(space: Float): androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical =
    androidx.compose.foundation.layout.Arrangement.spacedBy(androidx.compose.ui.unit.Dp(space))

/** The measure policies of an inlined Column / Row / Box. */
object u_2 {
    // The suppression lets this code reach columnMeasurePolicy, which the library does not expose
    // publicly.
    @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
    @JvmStatic fun a(vertical: androidx.compose.foundation.layout.Arrangement.Vertical, horizontal: androidx.compose.ui.Alignment.Horizontal,
                     composer: androidx.compose.runtime.Composer, changed: Int): androidx.compose.ui.layout.MeasurePolicy =
        I.runComposableFor(composer) { androidx.compose.foundation.layout.columnMeasurePolicy(vertical, horizontal) }
}
/**
 * The row counterpart of u_2.a: the same pattern with the arrangement horizontal and the alignment
 * vertical, returning rowMeasurePolicy's result.
 */
object h0_2 {
    @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
    @JvmStatic fun b(horizontal: androidx.compose.foundation.layout.Arrangement.Horizontal, vertical: androidx.compose.ui.Alignment.Vertical,
                     composer: androidx.compose.runtime.Composer, changed: Int): androidx.compose.ui.layout.MeasurePolicy =
        I.runComposableFor(composer) { androidx.compose.foundation.layout.rowMeasurePolicy(horizontal, vertical) }
}

/** `Spacer(modifier)`. */
object e_2 {
    /**
     * The modifier alone sizes the Spacer, so a Modifier without size gives an empty Spacer.
     */
    @JvmStatic fun a(composer: androidx.compose.runtime.Composer, modifier: androidx.compose.ui.Modifier) {
        runComposable(composer) { androidx.compose.foundation.layout.Spacer(modifier) }
    }
}
