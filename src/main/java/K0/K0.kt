package K0

// R8 names of this package used by the first commit's Kotlin code, declared under their real meaning.
/** `FontWeight.Companion`: `i` SemiBold, `j` Bold. */
object k_2 {
    @JvmField val i = androidx.compose.ui.text.font.FontWeight.SemiBold
    @JvmField val j = androidx.compose.ui.text.font.FontWeight.Bold
}
