/*
 * Shows the current error in a long snackbar with a Retry action, clears the view model's error
 * once the snackbar closes, and reloads settings only if the user tapped Retry.
 */
package app.ui.settings

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class RetryAndReloadSettings(
    private val error: State<String?>,
    private val snackbarHostState: SnackbarHostState,
    private val viewModel: SettingsViewModel
) {
    suspend fun retry() {
        // With no error there is nothing to show, so it returns without touching any state.
        val value = error.value ?: return
        val result = snackbarHostState.showSnackbar(message = value, actionLabel = "Retry", duration = SnackbarDuration.Long)
        viewModel.error.value = null
        if (result == SnackbarResult.ActionPerformed) {
            viewModel.viewModelScope.launch { LoadSettings(viewModel).load() }
        }
    }
}
