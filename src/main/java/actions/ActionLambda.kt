package actions

import V1.ChatViewModel

/** The transcript screen's Retry: loads the session's messages again ([kind] 1, the only one). */
class ActionLambda(
    @JvmField val kind: Int,
    @JvmField val viewModel: Any?,
) : () -> Unit {
    override fun invoke() {
        (viewModel as ChatViewModel).retry()
    }
}
