package app.avatar.ui

/**
 * Collects the assistant controller's state flow for as long as the scope lives.
 */
internal class ChatStateCollector(private val owner: ChatViewModel) {
    suspend operator fun invoke() {
        // Suspends until the scope is cancelled; every emitted state is ignored.
        owner.assistantController.assistantState.collect { cs ->
        }
    }

}
