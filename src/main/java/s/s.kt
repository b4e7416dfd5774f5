package s

// R8 names of this package used by the first commit's Kotlin code, declared under their real meaning.
typealias j_2 = androidx.compose.foundation.interaction.MutableInteractionSource
fun j_2(): androidx.compose.foundation.interaction.MutableInteractionSource = androidx.compose.foundation.interaction.MutableInteractionSource()
