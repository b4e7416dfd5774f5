package app.avatar.ui

class ChatLoadTask(
    private val viewModel: ChatViewModel
) {
    /**
     * Suspends until runOperationAndReply finishes with the resolveLocationAddress operation.
     */
    suspend fun run() {
        viewModel.runOperationAndReply {
            viewModel.phoneOperator.resolveLocationAddress()
        }
    }
}
