package ui.chat

// R8-renamed members that ui.chat's decompiled code calls, under their real meaning.

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap

internal fun Composer.x() = skipping
@OptIn(androidx.compose.runtime.InternalComposeApi::class)
internal val Composer.P: Int get() = compositeKeyHashCode.hashCode()
internal fun Composer.p(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()
internal fun Composer.m(): CompositionLocalMap = currentCompositionLocalMap

@OptIn(androidx.compose.runtime.InternalComposeApi::class)
/** `consume(local)`; the material3 locals (I.k0_2.a, I.x2_2.a) are read through MaterialTheme. */
@Suppress("UNCHECKED_CAST")
internal fun Composer.k(local: Any?): Any? =
    if (local is I.MaterialLocal<*>) local.readWith(this) else consume(local as CompositionLocal<Any?>)

/** `c_2.m(width)`: width on a fresh Modifier (the receiver R8 dropped). */
internal fun androidx.compose.foundation.layout.c_2.m(width: Float): androidx.compose.ui.Modifier =
    androidx.compose.foundation.layout.c_2.m(androidx.compose.ui.Modifier, width)
/** `LazyGridScope`'s interval list: `c.b(count, interval)` adds `items(count, key, span, contentType, itemContent)`. */
internal class GridIntervalAdder(private val scope: androidx.compose.foundation.lazy.grid.LazyGridScope) {
    @Suppress("UNCHECKED_CAST")
    fun b(count: Int, interval: v.f_2) {
        val item = interval.item
        val content: @androidx.compose.runtime.Composable androidx.compose.foundation.lazy.grid.LazyGridItemScope.(Int) -> Unit = { index ->
            // A ComposableLambda is called through its own method (a cast to a four-parameter
            // function type fails on it: it is a Function2 first).
            if (item is androidx.compose.runtime.internal.ComposableLambda) item.invoke(this, index, androidx.compose.runtime.currentComposer, 0)
            else (item as (Any?, Any?, androidx.compose.runtime.Composer, Int) -> Any?)(this, index, androidx.compose.runtime.currentComposer, 0)
        }
        scope.items(
            count, interval.key,
            interval.span as androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope.(Int) -> androidx.compose.foundation.lazy.grid.GridItemSpan,
            interval.type, content,
        )
    }
}
internal val androidx.compose.foundation.lazy.grid.LazyGridScope.c: GridIntervalAdder get() = GridIntervalAdder(this)
