package app.avatar.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Writes each value the flow emits into [state]: the structured content of
 * structuredContentRequests (kind 0) or the notes of shownNotesRequests (kind 1).
 */
internal class StateCollector(
    private val state: MutableState<*>,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        (state as MutableState<Any?>).value = value
    }
}
