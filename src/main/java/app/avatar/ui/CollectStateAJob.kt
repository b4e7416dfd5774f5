/*
 * Collects the view model's structuredContentRequests flow into outputState through a
 * StateCollector given index 0, suspending while it collects.
 */
package app.avatar.ui

import androidx.compose.runtime.MutableState

internal class CollectStateAJob(
    private val viewModel: ChatViewModel,
    private val outputState: MutableState<*>
) {
    suspend operator fun invoke() {
        viewModel.structuredContentRequests.collect(StateCollector(outputState, 0))
    }
}
