/*
 * Supplies text-button content as a three-argument function that takes the row scope, a composer
 * and a changed value. Each shared instance in the companion fixes a kind, and invoke draws the
 * label for that kind: a retry prompt using the error color and labelSmall style, a close label or
 * a back-to-list label.
 */
package ui.chat

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

import I.x2_2
import I.k0_2

/** Static lambda `(RowScope) -> Unit` for TextButton material content, in compiled form (scope, composer, changed). */
class TextButtonContent constructor(private val kind: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(rowScope: Any?, composer: Any?, changed: Any?): Any? {
        val content: @Composable () -> Unit = { label() }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer as Composer, 0)
        return Unit
    }

    @Composable
    private fun label() {
        when (kind) {
            0 -> Text(
                text = "Failed · Tap to retry",
                color = k0_2.a.current.error,
                style = x2_2.a.current.labelSmall,
            )
            // Kind 3, and any other kind, falls through to else and shows this same label.
            1 -> Text(text = "Закрыть")
            2 -> Text(text = "← К списку")
            else -> Text(text = "Закрыть")
        }
    }

    companion object {
        @JvmField val RETRY_INSTANCE: TextButtonContent = TextButtonContent(0)
        @JvmField val CLOSE_INSTANCE: TextButtonContent = TextButtonContent(1)
        @JvmField val BACK_INSTANCE: TextButtonContent = TextButtonContent(2)
        @JvmField val CLOSE_DEFAULT_INSTANCE: TextButtonContent = TextButtonContent(3)
    }
}
