/*
 * Collects the view model's shownNotesRequests flow into outputState through a StateCollector
 * given index 1, suspending while it collects.
 */
package app.avatar.ui

import androidx.compose.runtime.MutableState

internal class CollectStateBJob(
    private val viewModel: ChatViewModel,
    private val outputState: MutableState<*>
) {
    suspend operator fun invoke() {
        viewModel.shownNotesRequests.collect(StateCollector(outputState, 1))
    }
}
