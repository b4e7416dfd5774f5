package androidx.compose.foundation.layout

// R8 names of this package used by the app's Kotlin code, declared under their real meaning.
/** PaddingKt: `h` padding(all), `g` padding(PaddingValues), `j` padding(horizontal/vertical by mask), `k` padding(start, top, end, bottom by mask). */
object a_2 {
    @JvmStatic fun h(modifier: androidx.compose.ui.Modifier, all: Float) = modifier.padding(androidx.compose.ui.unit.Dp(all))
    @JvmStatic fun g(modifier: androidx.compose.ui.Modifier, values: PaddingValues) = modifier.padding(values)
    @JvmStatic fun j(modifier: androidx.compose.ui.Modifier, horizontal: Float, vertical: Float, mask: Int) = modifier.padding(
        horizontal = if (mask and 1 != 0) androidx.compose.ui.unit.Dp(0f) else androidx.compose.ui.unit.Dp(horizontal),
        vertical = if (mask and 2 != 0) androidx.compose.ui.unit.Dp(0f) else androidx.compose.ui.unit.Dp(vertical),
    )
    @JvmStatic fun k(modifier: androidx.compose.ui.Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int) = modifier.padding(
        start = if (mask and 1 != 0) androidx.compose.ui.unit.Dp(0f) else androidx.compose.ui.unit.Dp(start),
        top = if (mask and 2 != 0) androidx.compose.ui.unit.Dp(0f) else androidx.compose.ui.unit.Dp(top),
        end = if (mask and 4 != 0) androidx.compose.ui.unit.Dp(0f) else androidx.compose.ui.unit.Dp(end),
        bottom = if (mask and 8 != 0) androidx.compose.ui.unit.Dp(0f) else androidx.compose.ui.unit.Dp(bottom),
    )
}
/** SizeKt: field `b` fillMaxSize(); `b(m, f)` fillMaxWidth(f); `c` height; `j` size; `m` width. */
object c_2 {
    @JvmField val b: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier.fillMaxSize()
    @JvmStatic fun b(modifier: androidx.compose.ui.Modifier, fraction: Float) = modifier.fillMaxWidth(fraction)
    @JvmStatic fun c(modifier: androidx.compose.ui.Modifier, height: Float) = modifier.height(androidx.compose.ui.unit.Dp(height))
    @JvmStatic fun j(modifier: androidx.compose.ui.Modifier, size: Float) = modifier.size(androidx.compose.ui.unit.Dp(size))
    @JvmStatic fun m(modifier: androidx.compose.ui.Modifier, width: Float) = modifier.width(androidx.compose.ui.unit.Dp(width))
}
/** `BoxScopeInstance`: `a.a(modifier, alignment)` = Modifier.align. */
object b_2 {
    @JvmField val a = b_2
    @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
    @JvmStatic fun a(modifier: androidx.compose.ui.Modifier, alignment: androidx.compose.ui.Alignment) = with(BoxScopeInstance) { modifier.align(alignment) }
}
