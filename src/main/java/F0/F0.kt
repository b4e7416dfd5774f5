package F0

// R8 names of this package used by the first commit's Kotlin code, declared under their real meaning.
typealias L_2 = androidx.compose.ui.text.TextStyle
typealias K_2 = androidx.compose.ui.text.TextRange
