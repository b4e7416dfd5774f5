package e0

// R8 names of this package used by the app's code, declared under their real meaning.
/** `SolidColor(color)`, holding the color in its packed form until the path takes it (k0.e_2.a). */
class P_2(@JvmField val color: Long)

/** `Color.Companion`: `b` Black, packed. */
object u_2 { @JvmField val b: Long = androidx.compose.ui.graphics.Color.Black.value.toLong() }
