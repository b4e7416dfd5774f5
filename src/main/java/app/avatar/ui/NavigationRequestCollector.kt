package app.avatar.ui

internal class InputStateCollector(
    private val viewModel: ChatViewModel,
    private val textFlow: () -> Unit,
    private val sendingFlow: () -> Unit,
    private val sheetFlow: () -> Unit,
    private val errorFlow: () -> Unit,
    private val photoFlow: () -> Unit,
    private val historyFlow: () -> Unit,
) {
    suspend fun run() {
        // Suspends until navigationRequests completes. Each emission goes to one collector built
        // from all six callbacks.
        viewModel.navigationRequests.collect(
            ActionDispatcher(textFlow, sendingFlow, sheetFlow, errorFlow, photoFlow, historyFlow),
        )
    }
}
