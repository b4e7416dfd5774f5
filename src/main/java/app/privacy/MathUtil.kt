package app.privacy

/**
 * Holder shared by several callers. The clamp part: a value limited to [min, max].
 * (The privacy screen composables that callers also reach through MathUtil belong here too.)
 */
object MathUtil {
    @JvmStatic
    fun clamp(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)

    @JvmStatic
    fun clamp(value: Double, min: Double, max: Double): Double = value.coerceIn(min, max)
}
