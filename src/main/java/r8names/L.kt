package L

// R8 names of this package used by the first commit's Kotlin code, declared under their real meaning.
typealias p_2 = androidx.compose.runtime.Composer
typealias d0_2 = androidx.compose.runtime.MutableState<Any?>
typealias Y0_2 = androidx.compose.runtime.State<Any?>
object l_2 { @JvmField val a: Any = androidx.compose.runtime.Composer.Empty }
