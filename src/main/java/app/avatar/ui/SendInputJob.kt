/*
 * Shows the pending input text in a snackbar and, once it is dismissed, clears the view model's
 * snackbarMessage; null input returns without doing anything.
 */
package app.avatar.ui

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState

internal class SendInputJob(
    private val inputText: MutableState<String?>,
    private val speechClient: SnackbarHostState,
    private val viewModel: ChatViewModel
) {
    suspend operator fun invoke() {
        val inputValue = inputText.value ?: return
        speechClient.showSnackbar(inputValue)
        // Not reached if the coroutine is cancelled while the snackbar is showing, so the message
        // then stays set.
        viewModel.snackbarMessage.value = null
    }
}
