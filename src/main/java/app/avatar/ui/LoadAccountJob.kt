/*
 * Launches loadAccountData in the view model's scope and returns at once; the work is cancelled
 * along with that scope.
 */
package app.avatar.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class LoadAccountJob(private val viewModel: ChatViewModel) {
    operator fun invoke() {
        viewModel.viewModelScope.launch {
            loadAccountData(viewModel)
        }
    }
}
