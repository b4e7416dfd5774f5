package H4

// R8 names of this package used by the app's Kotlin code, declared under their real meaning.
object t_2 { @JvmStatic fun d1(s: CharSequence): Boolean = s.isBlank(); @JvmStatic fun F1(n: Int, s: String): String = s.take(n) }
