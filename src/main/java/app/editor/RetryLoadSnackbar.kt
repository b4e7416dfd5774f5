/*
 * Passes the current error message with "Retry" and 2 to snackbarHostState.b, then clears the
 * message in both outcomes and calls loadAccount only on ActionPerformed.
 */
package app.editor

import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.State

class RetryLoadSnackbar(
    private val errorMessageState: State<*>,
    private val snackbarHostState: SnackbarHostState,
    private val viewModel: ProfileEditViewModel,
) {
    lateinit var owner: ProfileEditViewModel
    var label: Int = 0

    suspend fun invoke() {
        // A null message returns at once, before owner or label are set.
        val value = errorMessageState.value as String? ?: return

        owner = viewModel
        label = 1
        val result = snackbarHostState.b(value, "Retry", 2)

        if (result == SnackbarResult.ActionPerformed) {
            owner.errorMessage.value = null
            owner.loadAccount()
        } else {
            owner.errorMessage.value = null
        }
    }
}
