package v

// R8 names of this package used by the app's Kotlin code, declared under their real meaning.
/** One `items(count, key, span, contentType, itemContent)` interval of a lazy grid. */
class f_2(@JvmField val key: ((Int) -> Any)?, @JvmField val span: Any, @JvmField val type: (Int) -> Any?, @JvmField val item: Any)
/** The default span of grid items: one cell. */
object g_2 { @JvmField val f: androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope.(Int) -> androidx.compose.foundation.lazy.grid.GridItemSpan = { androidx.compose.foundation.lazy.grid.GridItemSpan(1) } }
/** The default content type of grid items: none. */
object o_2 { @JvmField val g: (Int) -> Any? = { null } }
