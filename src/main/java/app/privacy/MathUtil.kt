package app.privacy

import I.runComposable

/**
 * Holder shared by several callers. The clamp part: a value limited to [min, max].
 * (The privacy screen composables that callers also reach through MathUtil belong here too.)
 */
object MathUtil {
    @JvmStatic
    fun clamp(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)

    @JvmStatic
    fun clamp(value: Double, min: Double, max: Double): Double = value.coerceIn(min, max)

    /** The privacy page ([app.privacy.PrivacyScreen]) for the navigation graph's compiled call. */
    @JvmStatic
    fun PrivacyScreen(onBack: () -> Any?, composer: androidx.compose.runtime.Composer, changed: Int) {
        runComposable(composer) { app.privacy.PrivacyScreen { onBack() } }
    }

    /** [app.privacy.ActionContent] for its compiled-form callers. */
    @JvmStatic
    fun ActionContent(onClick: () -> Any?, composer: androidx.compose.runtime.Composer, changed: Int) {
        runComposable(composer) { app.privacy.ActionContent { onClick() } }
    }
}
