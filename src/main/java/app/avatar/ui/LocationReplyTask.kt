package app.avatar.ui

class ChatLoadTask(
    private val viewModel: ChatViewModel
) {
    /**
     * Suspends until replyWithSuspendResult finishes with the resolveLocationAddress operation.
     */
    suspend fun run() {
        viewModel.replyWithSuspendResult {
            viewModel.phoneOperator.resolveLocationAddress()
        }
    }
}
