package label

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import I.runComposable

/**
 * A chip's label as the compiled composable lambda `(composer, changed)`: the text ([kind] 1, the
 * style chips, is the only one).
 */
class LabelContent(
    @JvmField val label: String,
    @JvmField val kind: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val c = composer as Composer
        // Skipped when nothing changed and the composer allows skipping.
        if (((changed as Number).toInt() and 3) == 2 && c.skipping) {
            c.skipToGroupEnd()
        } else {
            runComposable(c) { Text(label) }
        }
        return Unit
    }
}
