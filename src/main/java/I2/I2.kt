package I2

// R8 names of this package used by the app's code, declared under their real meaning.
/** Static slots R8 moved icon getters' caches into: `e` Icons.Filled.Language, `f` Icons.Filled.Security. */
object a_2 {
    @JvmField var e: androidx.compose.ui.graphics.vector.ImageVector? = null
    @JvmField var f: androidx.compose.ui.graphics.vector.ImageVector? = null
}
