package ui.chat

// R8-renamed members that ui.chat's decompiled code calls, under their real meaning.

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

internal fun Composer.x() = skipping
internal fun Composer.K() = skipToGroupEnd()
internal fun Composer.P(key: Int) = startReplaceGroup(key)
@OptIn(androidx.compose.runtime.InternalComposeApi::class)
internal val Composer.P: Int get() = compositeKeyHashCode.hashCode()
internal fun Composer.p(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()
internal fun Composer.G() = rememberedValue()
internal fun Composer.Z(value: Any?) = updateRememberedValue(value)
internal fun Composer.f(value: Any?) = changed(value)
internal fun Composer.h(value: Any?) = changedInstance(value)
internal fun Composer.m(): CompositionLocalMap = currentCompositionLocalMap
internal fun Composer.T() = startReusableNode()
internal val Composer.O: Boolean get() = inserting
@Suppress("UNCHECKED_CAST")
internal fun Composer.l(factory: Any) = createNode(factory as () -> Any?)
internal fun Composer.c0() = useNode()

@OptIn(androidx.compose.runtime.InternalComposeApi::class)
/** `consume(local)`; the material3 locals (I.k0_2.a, I.x2_2.a) are read through MaterialTheme. */
@Suppress("UNCHECKED_CAST")
internal fun Composer.k(local: Any?): Any? =
    if (local is I.MaterialLocal<*>) local.readWith(this) else consume(local as CompositionLocal<Any?>)

// ColorScheme fields in constructor order.
internal val ColorScheme.a: Color get() = primary
internal val ColorScheme.b: Color get() = onPrimary
internal val ColorScheme.q: Color get() = onSurface
internal val ColorScheme.s: Color get() = onSurfaceVariant
internal val ColorScheme.w: Color get() = error
internal val ColorScheme.z: Color get() = onErrorContainer
@get:JvmName("getOutlineColor")
internal val ColorScheme.A: Color get() = outline

// Typography fields.
internal val Typography.h: TextStyle get() = titleMedium
internal val Typography.i: TextStyle get() = titleSmall
internal val Typography.j: TextStyle get() = bodyLarge
internal val Typography.k: TextStyle get() = bodyMedium
internal val Typography.l: TextStyle get() = bodySmall
internal val Typography.n: TextStyle get() = labelMedium
internal val Typography.o: TextStyle get() = labelSmall


// kotlin.Pair fields (Pair<Any?, Any?>): `e` first, `f` second.
internal val Pair<*, *>.e: Any? get() = first
internal val Pair<*, *>.f: Any? get() = second
internal fun Composer.d(value: Int) = changed(value)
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
