package n5

// R8 names of this package used by the app's code, declared under their real meaning.
/** Static slot R8 moved an icon getter's cache into: `b` Icons.Filled.Notifications. */
object l_2 { @JvmField var b: androidx.compose.ui.graphics.vector.ImageVector? = null }
/**
 * Merged holder: `O(requirement, clazz)` = dagger.internal.Preconditions.checkBuilderRequirement, written
 * out: its parameter is declared non-null (JSpecify), so Kotlin cannot hand it the null it checks for.
 */
object d_2 {
    @JvmStatic fun <T> O(requirement: T?, clazz: Class<T>) {
        if (requirement == null) throw IllegalStateException(clazz.canonicalName + " must be set")
    }
}
