package L

import androidx.compose.runtime.collectAsState
import I.runComposable

// R8 names of this package used by the app's Kotlin code, declared under their real meaning.
/** The merged singleton that is also the static type of `Composer.Empty`: `j` = structuralEqualityPolicy(). */
object X_2 { @JvmField val j: androidx.compose.runtime.SnapshotMutationPolicy<Any?> = androidx.compose.runtime.structuralEqualityPolicy() }

/**
 * R8-merged runtime statics: `M` = Updater.set in an inlined layout, `p` = collectAsState,
 * `b` = CompositionLocalProvider(values, content), `F` = produceState(null, key1, producer).
 */
object d_2 {
    @JvmStatic fun b(values: Array<androidx.compose.runtime.ProvidedValue<*>>, content: Any, composer: androidx.compose.runtime.Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        val inner = content as (androidx.compose.runtime.Composer, Int) -> Any?
        runComposable(composer) { androidx.compose.runtime.CompositionLocalProvider(*values) { inner(androidx.compose.runtime.currentComposer, 0) } }
    }

    @JvmStatic fun F(key1: Any?, producer: Any, composer: androidx.compose.runtime.Composer): androidx.compose.runtime.State<Any?> {
        @Suppress("UNCHECKED_CAST")
        val block = producer as suspend androidx.compose.runtime.ProduceStateScope<Any?>.() -> Unit
        val read: @androidx.compose.runtime.Composable () -> androidx.compose.runtime.State<Any?> = { androidx.compose.runtime.produceState(null, key1, block) }
        @Suppress("UNCHECKED_CAST")
        return (read as (androidx.compose.runtime.Composer, Int) -> androidx.compose.runtime.State<Any?>)(composer, 0)
    }

    @JvmStatic fun M(composer: androidx.compose.runtime.Composer, value: Any?, block: Any) {
        if (composer.inserting || composer.rememberedValue() != value) {
            composer.updateRememberedValue(value)
            @Suppress("UNCHECKED_CAST")
            composer.apply(value, block as Any?.(Any?) -> Unit)
        }
    }

    @JvmStatic fun <T> p(flow: kotlinx.coroutines.flow.StateFlow<T>, composer: androidx.compose.runtime.Composer): androidx.compose.runtime.State<T> {
        val read: @androidx.compose.runtime.Composable () -> androidx.compose.runtime.State<T> = { flow.collectAsState() }
        @Suppress("UNCHECKED_CAST")
        return (read as (androidx.compose.runtime.Composer, Int) -> androidx.compose.runtime.State<T>)(composer, 0)
    }
}
/**
 * The PathBuilder the icons' inlined getters use (ctor args are R8's merged-class id): `o` moveTo,
 * `m` lineTo, `n` lineToRelative, `k` horizontalLineTo, `l` horizontalLineToRelative, `t`
 * verticalLineToRelative, `h` curveTo, `i` curveToRelative, `p` reflectiveCurveTo, `q`
 * reflectiveCurveToRelative, `g` close; `e` the nodes.
 */
class X0_2(@Suppress("UNUSED_PARAMETER") kind: Int, @Suppress("UNUSED_PARAMETER") unused: Boolean) {
    @JvmField val e: ArrayList<androidx.compose.ui.graphics.vector.PathNode> = ArrayList(32)
    fun o(x: Float, y: Float) { e.add(androidx.compose.ui.graphics.vector.PathNode.MoveTo(x, y)) }
    fun m(x: Float, y: Float) { e.add(androidx.compose.ui.graphics.vector.PathNode.LineTo(x, y)) }
    fun n(dx: Float, dy: Float) { e.add(androidx.compose.ui.graphics.vector.PathNode.RelativeLineTo(dx, dy)) }
    fun k(x: Float) { e.add(androidx.compose.ui.graphics.vector.PathNode.HorizontalTo(x)) }
    fun l(dx: Float) { e.add(androidx.compose.ui.graphics.vector.PathNode.RelativeHorizontalTo(dx)) }
    fun t(dy: Float) { e.add(androidx.compose.ui.graphics.vector.PathNode.RelativeVerticalTo(dy)) }
    fun h(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) { e.add(androidx.compose.ui.graphics.vector.PathNode.CurveTo(x1, y1, x2, y2, x3, y3)) }
    fun i(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) { e.add(androidx.compose.ui.graphics.vector.PathNode.RelativeCurveTo(dx1, dy1, dx2, dy2, dx3, dy3)) }
    fun p(x1: Float, y1: Float, x2: Float, y2: Float) { e.add(androidx.compose.ui.graphics.vector.PathNode.ReflectiveCurveTo(x1, y1, x2, y2)) }
    fun q(dx1: Float, dy1: Float, dx2: Float, dy2: Float) { e.add(androidx.compose.ui.graphics.vector.PathNode.RelativeReflectiveCurveTo(dx1, dy1, dx2, dy2)) }
    fun g() { e.add(androidx.compose.ui.graphics.vector.PathNode.Close) }
}
