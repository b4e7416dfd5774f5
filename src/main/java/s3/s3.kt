package s3

import I.runComposable

// R8 names of this package used by the app's Kotlin code, declared under their real meaning.
/** `b(text, onClick, composer, changed)`: the app's text button (controls.ActionButton) in compiled form; `a_3` an icon cache. */
object a_2 {
    /** Static slot R8 moved an icon getter's cache into: Icons.AutoMirrored.Filled.Chat. */
    @JvmField var a_3: androidx.compose.ui.graphics.vector.ImageVector? = null

    @JvmStatic fun b(text: String, onClick: () -> Unit, composer: androidx.compose.runtime.Composer, changed: Int) {
        runComposable(composer) { controls.ActionButton(text, onClick) }
    }
}
