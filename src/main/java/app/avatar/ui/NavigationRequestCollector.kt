/*
 * Forwards the view model's navigation requests to the caller's six callbacks through an
 * ActionDispatcher; run suspends while collecting, and cancelling its coroutine stops the
 * forwarding.
 */
package app.avatar.ui

internal class NavigationRequestCollector(
    private val viewModel: ChatViewModel,
    private val onOpenSettings: () -> Unit,
    private val onOpenHistory: () -> Unit,
    private val onOpenAccount: () -> Unit,
    private val onOpenNotes: () -> Unit,
    private val onOpenFeedback: () -> Unit,
    private val onTakePhoto: () -> Unit,
) {
    suspend fun run() {
        viewModel.navigationRequests.collect(
            ActionDispatcher(onOpenSettings, onOpenHistory, onOpenAccount, onOpenNotes, onOpenFeedback, onTakePhoto),
        )
    }
}
