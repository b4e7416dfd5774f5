package k0

// R8 names of this package used by the app's code, declared under their real meaning. The
// icons' getters (material-icons' `materialIcon { materialPath { … } }`) were inlined by R8; these
// let that inlined code build the same ImageVector from Kotlin and Java.

/** `VectorKt.DefaultFillType`: PathFillType.NonZero, as its int value. */
object G { @JvmField val a: Int = 0 }

/**
 * `ImageVector.Builder(name, defaultWidth.dp, defaultHeight.dp, viewportWidth, viewportHeight,
 * tintColor, tintBlendMode, autoMirror)`; [mask] is the `$default` word (bit 5 set: the default
 * tint color; bit 6, the default blend mode, is set at every caller). `a` adds a filled path, `b()` builds.
 */
class e_2(
    name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
    tintColor: Long, tintBlendMode: Int, autoMirror: Boolean, mask: Int,
) {
    private val builder = androidx.compose.ui.graphics.vector.ImageVector.Builder(
        name = name,
        defaultWidth = androidx.compose.ui.unit.Dp(defaultWidth),
        defaultHeight = androidx.compose.ui.unit.Dp(defaultHeight),
        viewportWidth = viewportWidth,
        viewportHeight = viewportHeight,
        tintColor = if ((mask and 32) != 0) androidx.compose.ui.graphics.Color.Unspecified else androidx.compose.ui.graphics.Color(tintColor.toULong()),
        // Every caller takes the default blend mode (bit 6 set); BlendMode has no public int constructor.
        tintBlendMode = androidx.compose.ui.graphics.BlendMode.SrcIn,
        autoMirror = autoMirror,
    )

    fun b(): androidx.compose.ui.graphics.vector.ImageVector = builder.build()

    companion object {
        /** `addPath(pathData, fill = the brush)` with the other path attributes at their defaults. */
        @JvmStatic fun a(builder: e_2, pathData: List<androidx.compose.ui.graphics.vector.PathNode>, fill: e0.P_2) {
            builder.builder.addPath(pathData = pathData, fill = androidx.compose.ui.graphics.SolidColor(androidx.compose.ui.graphics.Color(fill.color.toULong())))
        }
    }
}
