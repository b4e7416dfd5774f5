package ui.chat

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import I.x2_2
import I.k0_2

/** Static lambda `(RowScope) -> Unit` for TextButton material content. */
class TextButtonContent constructor(private val kind: Int) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        // Any kind outside 0 to 2 shows the same close label as kind 1, which
        // CLOSE_DEFAULT_INSTANCE uses.
        when (kind) {
            0 -> Text(
                text = "Failed · Tap to retry",
                color = k0_2.a.current.w,
                style = x2_2.a.current.o,
            )
            1 -> Text(text = "Закрыть")
            2 -> Text(text = "← К списку")
            else -> Text(text = "Закрыть")
        }
    }

    /**
     * Shared instances give callers one lambda object per kind instead of a new one each time.
     */
    companion object {
        val RETRY_INSTANCE: TextButtonContent = TextButtonContent(0)
        val CLOSE_INSTANCE: TextButtonContent = TextButtonContent(1)
        val BACK_INSTANCE: TextButtonContent = TextButtonContent(2)
        val CLOSE_DEFAULT_INSTANCE: TextButtonContent = TextButtonContent(3)
    }
}
