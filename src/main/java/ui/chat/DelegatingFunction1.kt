package ui.chat

import app.onboarding.avatarNames
import grid.GridItemContent
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.foundation.lazy.grid.LazyGridScope

/**
 * Several unrelated one-argument callbacks. [kind] picks the body that runs;
 * [index] and [target] are the values it captured.
 */
class DelegatingFunction1(
    @JvmField val index: Int,
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : (Any?) -> Any? {

    /**
     * Same fields with target first. Both orders compile because Int and Any? differ, so a swapped
     * call still builds silently with the wrong values.
     */
    constructor(target: Any?, index: Int, kind: Int) : this(index, target, kind)

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(value: Any?): Any? {
        // No cast is checked at construction. A kind paired with the wrong target or argument type
        // throws ClassCastException only when invoked.
        when (kind) {
            0 -> {
                val boolVal = value as Boolean
                (target as SnapshotStateList<Any?>).set(index, boolVal)
                return Unit
            }
            1 -> {
                val boolVal = value as Boolean
                (target as (Any?, Any?) -> Any?).invoke(index, boolVal)
                return Unit
            }
            2 -> {
                val gridScope = value as LazyGridScope
                // Read at each call, so the interval is passed the item count current at that
                // moment, not at construction.
                val size = avatarNames.size
                val itemContent = GridItemContent(index, target as (Any?) -> Unit)
                val content = T.b_2(true, 319447859, itemContent)
                val span = v.o_2.g
                val interval = v.f_2(null, v.g_2.f, span, content)
                gridScope.c.b(size, interval)
                return Unit
            }
            // Kinds 3 and above were Ktor's own lambdas (CIO header map, raw WebSocket frames) that
            // R8 folded in here; the library keeps its own, and nothing here builds these kinds.
            else -> throw UnsupportedOperationException("DelegatingFunction1 kind $kind is library code")
        }
    }
}
