package u

// R8 names of this package used by the app's Kotlin code, declared under their real meaning.
class g_2(@JvmField val key: ((Int) -> Any)?, @JvmField val type: (Int) -> Any?, @JvmField val item: Any)
