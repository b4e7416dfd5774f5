package app.ui.graphics

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.progressBarRangeInfo

class MagnifierPositionProvider(
    val mode: Int,
    val source: () -> Any?,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (mode) {
            // Modes 0 and 1 rewrap the Offset from source; p1 is ignored.
            0, 1 -> {
                Offset((source.invoke() as Offset).packedValue)
            }

            else -> {
                // Other modes need a semantics receiver and a numeric source, reported within the
                // range 0 to 1.
                val receiver = p1 as SemanticsPropertyReceiver
                val rangeInfo = ProgressBarRangeInfo((source.invoke() as Number).toFloat(), 0.0f..1.0f)
                receiver.progressBarRangeInfo = rangeInfo
                Unit
            }
        }
    }
}
