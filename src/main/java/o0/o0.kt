package o0

// R8 names of this package used by the app's Kotlin code, declared under their real meaning.
/** Merged ui.input.key holder: `a(k1, k2)` = Key equality (`Key.equals-impl0`). */
object a_2 { @JvmStatic fun a(key: androidx.compose.ui.input.key.Key, other: androidx.compose.ui.input.key.Key): Boolean = key == other }
