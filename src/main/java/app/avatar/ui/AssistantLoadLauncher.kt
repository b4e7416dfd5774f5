package app.avatar.ui

/**
 * Resolves the location address through the view model's operation runner.
 */
internal class AssistantLoadLauncher(private val owner: ChatViewModel) {
    suspend operator fun invoke() {
        // The resolved address goes through replyWithSuspendResult and is not returned.
        owner.replyWithSuspendResult { owner.phoneOperator.resolveLocationAddress() }
    }

}
