package X

import androidx.compose.ui.materialize

// R8 names of this package used by the first commit's Kotlin code, declared under their real meaning.
object l_2 { @JvmField val a: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier }
/** `d(composer, modifier)` = `composer.materialize(modifier)` (inlined Layout). */
object a_2 { @JvmStatic fun d(composer: androidx.compose.runtime.Composer, modifier: androidx.compose.ui.Modifier) = composer.materialize(modifier) }
/** `Alignment.Companion` (its `Bottom` was pruned, so the later letters shift). */
object b_2 {
    @JvmField val e: androidx.compose.ui.Alignment = androidx.compose.ui.Alignment.TopStart
    @JvmField val i: androidx.compose.ui.Alignment = androidx.compose.ui.Alignment.Center
    @JvmField val n: androidx.compose.ui.Alignment.Vertical = androidx.compose.ui.Alignment.Top
    @JvmField val o: androidx.compose.ui.Alignment.Vertical = androidx.compose.ui.Alignment.CenterVertically
    @JvmField val p: androidx.compose.ui.Alignment.Horizontal = androidx.compose.ui.Alignment.Start
    @JvmField val q: androidx.compose.ui.Alignment.Horizontal = androidx.compose.ui.Alignment.CenterHorizontally
}
