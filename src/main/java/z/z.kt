package z

// R8 names of this package used by the app's Kotlin code, declared under their real meaning.
/** `RoundedCornerShape(size.dp)`. */
object e_2 { @JvmStatic fun a(size: Float) = androidx.compose.foundation.shape.RoundedCornerShape(androidx.compose.ui.unit.Dp(size)) }
