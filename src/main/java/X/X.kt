package X

import androidx.compose.ui.materialize

// R8 names of this package used by the app's Kotlin code, declared under their real meaning.
/** `d(composer, modifier)` = `composer.materialize(modifier)` (inlined Layout). */
object a_2 { @JvmStatic fun d(composer: androidx.compose.runtime.Composer, modifier: androidx.compose.ui.Modifier) = composer.materialize(modifier) }
