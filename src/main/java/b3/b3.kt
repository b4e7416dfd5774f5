package b3

// R8 names of this package used by the app's Kotlin code, declared under their real meaning.
object n_2 { @JvmStatic fun <T> A0(list: List<T>): T? = list.lastOrNull(); @JvmStatic fun <T> s0(list: List<T>): T? = list.firstOrNull() }
object v_2 { @JvmField val e: List<Nothing> = emptyList() }
/** Static slot R8 moved an icon getter's cache into: `d` Icons.Filled.RecordVoiceOver. */
object B_2 { @JvmField var d: androidx.compose.ui.graphics.vector.ImageVector? = null }
/**
 * Merged holder: `r(lazyValue, property)` =
 * kotlin-reflect StorageKt.getValue, i.e. the NotNullLazyValue (a `() -> T`) invoked.
 */
object D_2 {
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    @JvmStatic fun r(lazyValue: Any?, property: Any?): Any? = (lazyValue as () -> Any?).invoke()
}
