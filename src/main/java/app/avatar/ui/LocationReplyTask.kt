package app.avatar.ui

class LocationReplyTask(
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
