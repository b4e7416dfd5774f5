package navgraph

// R8-renamed members that navgraph's decompiled code calls, under their real meaning.

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

@Suppress("UNCHECKED_CAST")
internal fun NavHostController.j(route: Any, builder: Any) = navigate(route, builder as NavOptionsBuilder.() -> Unit)

internal fun Composer.p(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()

/** `items(count, key, contentType, itemContent)` in the form the decompiled list content adds it. */
internal class IntervalAdder(private val scope: LazyListScope) {
    fun b(count: Int, interval: u.g_2) =
        scope.items(count, interval.key, interval.type) { index ->
            (interval.item as ComposableLambda).invoke(this, index, currentComposer, 0)
        }
}
internal val LazyListScope.b: IntervalAdder get() = IntervalAdder(this)
