package L0

// R8 names of this package used by the first commit's Kotlin code, declared under their real meaning.
typealias z_2 = androidx.compose.ui.text.input.TextFieldValue
