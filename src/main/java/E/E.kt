package E

import I.runComposable

// R8 names of this package used by the app's code, declared under their real meaning.
/** `SelectionContainer(modifier, content)`. */
object i0_2 {
    @JvmStatic fun c(modifier: androidx.compose.ui.Modifier?, content: Any, composer: androidx.compose.runtime.Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        val inner = content as (androidx.compose.runtime.Composer, Int) -> Any?
        val body: @androidx.compose.runtime.Composable () -> Unit = { inner(androidx.compose.runtime.currentComposer, 0) }
        runComposable(composer) { androidx.compose.foundation.text.selection.SelectionContainer(modifier ?: androidx.compose.ui.Modifier, body) }
    }
}
